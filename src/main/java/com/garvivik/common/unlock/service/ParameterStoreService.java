/*
 * Returns the value stored under a named configuration parameter.
 */
package com.garvivik.common.unlock.service;

public interface ParameterStoreService {

    String getParam(String paramName);

}
