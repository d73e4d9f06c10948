/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.vellario.wear.sdk.bean;

public class CustomInfo {
}
