package com.sdk.tools;

/**
 * config.json: the SDK id to use (below 4: the SIM operator's) and the channel id for the game
 * and analytics.
 */
public class Config {
    public String defaultSdk;
    public String channelId;
}
