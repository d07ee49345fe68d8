package com.sdk.tools;

/**
 * One item of a channel in sdk.json: the game's key, the channel's pay code, the price in fen and
 * its description.
 */
public class ConsumeCode {
    public String key;
    public String code;
    public String feeNum;
    public String des;
}
