/*
 * Empty class whose name shadows the platform PackageManager in this package.
 */
package com.ellevex.yykx.utils;

public class PackageManager {

}
