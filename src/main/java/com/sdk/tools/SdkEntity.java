package com.sdk.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * One channel in sdk.json: its SDK id, the SdkIFace class that serves it and its items.
 */
public class SdkEntity {
    public String id;
    public String className;
    public boolean disable;
    public List<ConsumeCode> codeInfos = new ArrayList<ConsumeCode>();
}
