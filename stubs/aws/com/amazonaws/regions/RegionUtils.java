// Stand-in for the AWS SDK's region lookup by name.
package com.amazonaws.regions;

public final class RegionUtils {
    private RegionUtils() {
    }

    public static Region getRegion(String name) {
        return new Region(name, "amazonaws.com");
    }
}
