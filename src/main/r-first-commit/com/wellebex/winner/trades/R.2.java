package com.wellebex.winner.trades;

public final class R {}
