package com.lanvelix.cbframework;

public final class R {
}
