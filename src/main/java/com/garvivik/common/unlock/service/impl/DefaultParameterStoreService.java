/*
 * Reads one parameter from AWS Systems Manager Parameter Store through SsmClient.
 */
package com.garvivik.common.unlock.service.impl;

import com.garvivik.common.unlock.service.ParameterStoreService;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

import software.amazon.awssdk.services.ssm.SsmClient;

@Service
@RequiredArgsConstructor
public class DefaultParameterStoreService implements ParameterStoreService {

    @NonNull
    SsmClient ssmClient;

    public String getParam(String paramName) {
        // withDecryption(true) returns SecureString values as plain text; an unknown name surfaces
        // as an SDK exception, not null.
        return ssmClient.getParameter(request -> request
                .name(paramName)
                .withDecryption(true)
                .build()).parameter().value();
    }

}
