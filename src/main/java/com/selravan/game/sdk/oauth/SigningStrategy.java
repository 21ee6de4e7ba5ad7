package com.selravan.game.sdk.oauth;

import oauth.signpost.signature.AuthorizationHeaderSigningStrategy;

/**
 * Sends the OAuth signature in the Authorization header.
 */
public class SigningStrategy extends AuthorizationHeaderSigningStrategy {
}
