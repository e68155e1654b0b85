/*
 * Entry point the AIR runtime loads: every createContext call returns a new GoogleContext whatever
 * the param, and initialize and dispose do nothing.
 */
package com.google.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class GoogleExtension implements FREExtension{
        
    @Override
    public FREContext createContext(String param) {
        return new GoogleContext();
    }

    @Override
    public void dispose() {

    }

    @Override
    public void initialize() {

    }
}
