package com.valroza.utils;

/**
 * File helper that the match list holds; it has no member its callers use.
 */
public class FileUtil {
}
