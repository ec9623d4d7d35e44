/*
 * A raw parameter map that starts out holding one fixed appid entry.
 */
package com.SelnoRel.https;

import java.util.HashMap;

public class DefaultParams extends HashMap {


    public DefaultParams() {
        super();
        this.put("appid","YOUR_APP_ID");

    }
}
