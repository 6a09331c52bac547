package com.garvivik.common.unlock.api.controller;

import io.swagger.annotations.Api;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Liveness endpoint that answers every GET with an empty 200 and touches no service or downstream
 * system.
 */
@Api(tags = {"Common SCANIA UNLOCK APIs"})
@RestController
@RequestMapping("/unlock")
public class HealthCheckController {

    // No Authorization header is declared here, unlike the unlock endpoints, so probes can call it
    // without a token.
    @GetMapping("/v1/healthcheck")
    public ResponseEntity<Void> hcBasic(){
        return new ResponseEntity<>(HttpStatus.OK);
    }
}
