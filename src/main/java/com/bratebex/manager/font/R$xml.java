/*
 * Holds nine int constants, 2131820544 through 2131820552, one per XML entry, rising by one per
 * field in declaration order.
 */
package com.bratebex.manager.font;

/**
 * Like R$string, this is final, has a private constructor, and its constants are inlined into
 * callers at compile time.
 */
public final class R$xml {
    public static final int bytedance_file_path = 2131820544;
    public static final int gdt_file_path = 2131820545;
    public static final int provider_paths = 2131820546;
    public static final int standalone_badge = 2131820547;
    public static final int standalone_badge_gravity_bottom_end = 2131820548;
    public static final int standalone_badge_gravity_bottom_start = 2131820549;
    public static final int standalone_badge_gravity_top_start = 2131820550;
    public static final int standalone_badge_offset = 2131820551;
    public static final int util_code_provider_paths = 2131820552;

    private R$xml() {
    }
}
