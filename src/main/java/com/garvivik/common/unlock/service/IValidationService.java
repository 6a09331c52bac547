package com.garvivik.common.unlock.service;

import java.util.List;

public interface IValidationService {

    boolean validateFilterQueryParams(String sortBy, List<String> filterMapKeys, List<String> filterMapValues);
}
