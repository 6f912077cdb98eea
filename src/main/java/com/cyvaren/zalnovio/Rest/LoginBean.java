package com.cyvaren.zalnovio.Rest;

/**
 * Login request body. The login fields themselves go out as a JSON object built in
 * ZalnovioGame.login.
 */
public class LoginBean {
}
