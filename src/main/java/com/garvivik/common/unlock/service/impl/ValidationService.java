/*
 * Reports whether a filter request names at least one criterion: a non-empty brand or status list,
 * or an id that StringUtil accepts, which rejects null, blank and the text "null".
 */
package com.garvivik.common.unlock.service.impl;

import com.garvivik.common.unlock.service.IValidationService;
import com.garvivik.common.unlock.utils.StringUtil;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ValidationService implements IValidationService {
    @Override
    public boolean validateFilterQueryParams(String id, List<String> brandList, List<String> statusList) {
        // Example: id "null" with both lists null or empty gives false.
        if ((brandList!=null && brandList.size() > 0) || (statusList!=null && statusList.size() > 0)
                || StringUtil.isNotNullOrEmpty(id)) {
            return true;
        }
        return false;
    }
}
