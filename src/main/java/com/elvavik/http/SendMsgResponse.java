/*
 * Field-less tagged response; only its type sets it apart.
 */
package com.elvavik.http;

import com.elvavik.http.volley.FreshResponse;

public class SendMsgResponse extends FreshResponse {
}
