/*
 * Holds a user id and access token as two public fields.
 */
package com.sydador.pool1;

public class FacebookMsg {
    public String id;
    public String token;
}
