// Stand-in for the UpArpu ad SDK's error: printStackTrace returns its text.
package com.uparpu.api;

public class AdError {
    final String m_Desc;

    public AdError(String desc) {
        m_Desc = desc;
    }

    public String printStackTrace() {
        return m_Desc;
    }
}
