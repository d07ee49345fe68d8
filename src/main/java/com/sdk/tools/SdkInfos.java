package com.sdk.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole of sdk.json.
 */
public class SdkInfos {
    public List<SdkEntity> sdkEntities = new ArrayList<SdkEntity>();
}
