/*
 * Declares no attribute IDs, so nothing can be referenced through it.
 */
package com.brivelin.tool.radiatormaster;

public final class R$attr{
}
