package com.dorvalia.countly;

public final class R {
}
