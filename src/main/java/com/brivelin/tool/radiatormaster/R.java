package com.brivelin.tool.radiatormaster;

public final class R {
}
