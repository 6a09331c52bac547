/*
 * Returns whether the id, brand and status query filters are acceptable.
 */
package com.garvivik.common.unlock.service;

import java.util.List;

public interface IValidationService {

    boolean validateFilterQueryParams(String id, List<String> brandList, List<String> statusList);
}
