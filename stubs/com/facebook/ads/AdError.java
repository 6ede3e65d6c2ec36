// Stand-in for the Facebook Audience Network SDK's error type.
package com.facebook.ads;

/**
 * Carries no code or message here, unlike the SDK's AdError, which has getErrorCode and
 * getErrorMessage.
 */
public class AdError {
}
