/*
 * Empty final class with no fields or methods.
 */
package com.garnora.monsterbeast.mergeclashwar;

public final class AppOpenAdHolder
{
}
