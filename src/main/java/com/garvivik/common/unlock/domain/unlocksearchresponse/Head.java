/*
 * Holds one string list, vars, with accessors, equals, hashCode and toString generated by Lombok's
 * @Data.
 */
package com.garvivik.common.unlock.domain.unlocksearchresponse;

import java.util.List;

import lombok.Data;

@Data
public class Head {
    private List<String> vars;

}
