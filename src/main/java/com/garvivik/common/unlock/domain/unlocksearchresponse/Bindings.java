/*
 * Groups thirteen fields, each named exactly as its own type, into one bean; Lombok's @Data
 * generates getters, setters, equals, hashCode and toString over all of them.
 */
package com.garvivik.common.unlock.domain.unlocksearchresponse;

import lombok.Data;

@Data
public class Bindings {
    private ULRequest ULRequest;
    private ULObject ULObject;
    private ULObjectDescription ULObjectDescription;
    private ULStatus ULStatus;
    private ULBrand ULBrand;
    private ULRequestId ULRequestId;
    private ULUserId ULUserId;
    private PartBrandId PartBrandId;
    private PartId PartId;
    private PartType PartType;
    private ULApproverName ULApproverName;
    private ULBrandId ULBrandId;
    private ULProjectId ULProjectId;
}
