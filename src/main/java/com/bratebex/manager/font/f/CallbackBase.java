package com.bratebex.manager.font.f;

import f.f_2;

/**
 * Shared abstract parent for callbacks passed where an f_2 is expected.
 */
public abstract class CallbackBase implements f_2 {
}
