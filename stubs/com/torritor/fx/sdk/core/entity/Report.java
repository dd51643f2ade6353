package com.torritor.fx.sdk.core.entity;

/**
 * Stand-in for the aggregation SDK's report types (a host SDK that can't be had here).
 */
public enum Report {
    CREATE_ROLE, ENTER_GAME, LEVEL_UP
}
