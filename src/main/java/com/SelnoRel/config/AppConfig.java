/*
 * Static, mutable endpoint settings. serviceUrl is computed from baseUrl once at class
 * initialisation, so reassigning baseUrl later leaves it unchanged.
 */
package com.SelnoRel.config;

public class AppConfig {
    
    public static String baseUrl = "http://app.sampleapp.example";
    public static String apiUrl = "http://app.sampleapp.example";
    public static String resourceUrl = "http://app.sampleapp.example";
    public static String serviceUrl = baseUrl + "/api/Service.aspx";
    
    public static String appId = "YOUR_APP_ID";
}
