package com.garvivik.common.unlock.api.dto;

import lombok.Data;

/**
 * A user found by the AMS user search.
 */
@Data
public class UserDTO {
}
