// Stand-in for the Adobe AIR runtime (not rebuilt): the interface of an extension's initializer.
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
