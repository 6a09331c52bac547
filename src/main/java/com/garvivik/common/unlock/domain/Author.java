package com.garvivik.common.unlock.domain;

import lombok.Data;

/**
 * The requester or approver of an unlock request.
 */
@Data
public class Author {
    private String userId;
    private String userName;
    private String brand;
    private String system;
}
