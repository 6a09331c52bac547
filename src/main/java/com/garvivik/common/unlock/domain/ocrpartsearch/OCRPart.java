package com.garvivik.common.unlock.domain.ocrpartsearch;

/**
 * Model class for part object in Part Search
 */
public class OCRPart {

    /**
     * Each field holds one bound result variable as a type/value pair. Fields start null and stay
     * null when the result row lacks that variable. They are public, so they can be read and set
     * without the accessors.
     */
    public PartAttribute hasPart;
    /**
     * PartType, Revision, PartId and PartDescription have capitalised field names, unlike the
     * other fields. Their accessors still use camel case, for example getPartType and setPartType.
     */
    public PartAttribute PartType;
    public PartAttribute Revision;
    public PartAttribute hasBrand;
    public PartAttribute masterSystem;
    public PartAttribute PartId;
    public PartAttribute PartDescription;
    public PartAttribute hasOwnerBrand;
    public PartAttribute type;

    /**
     * Getter for hasPart
     * 
     * @return Part Attribute
     */
    public PartAttribute getHasPart() {
        return hasPart;
    }

    /**
     * Setter for hasPart
     * 
     * @param hasPart Model for part attributes
     */
    public void setHasPart(PartAttribute hasPart) {
        this.hasPart = hasPart;
    }

    /**
     * Getter for hasBrand
     * 
     * @return Part Attribute
     */
    public PartAttribute getHasBrand() {
        return hasBrand;
    }

    /**
     * Setter for hasBrand
     * 
     * @param hasBrand Model for part attributes
     */
    public void setHasBrand(PartAttribute hasBrand) {
        this.hasBrand = hasBrand;
    }

    /**
     * Getter for masterSystem
     * 
     * @return Part Attribute
     */
    public PartAttribute getMasterSystem() {
        return masterSystem;
    }

    /**
     * Setter for masterSystem
     * 
     * @param masterSystem Model for part attributes
     */
    public void setMasterSystem(PartAttribute masterSystem) {
        this.masterSystem = masterSystem;
    }

    /**
     * Getter for partType
     * 
     * @return Part Attribute
     */
    public PartAttribute getPartType() {
        return PartType;
    }

    /**
     * Setter for PartType
     * 
     * @param partType Model for part attributes
     */
    public void setPartType(PartAttribute partType) {
        PartType = partType;
    }

    /**
     * Getter for Revision
     * 
     * @return Part Attribute
     */
    public PartAttribute getRevision() {
        return Revision;
    }

    /**
     * Setter for Revision
     * 
     * @param revision Model for part attributes
     */
    public void setRevision(PartAttribute revision) {
        Revision = revision;
    }

    /**
     * Getter for PartDescription
     * 
     * @return Part Attribute
     */
    public PartAttribute getPartDescription() {
        return PartDescription;
    }

    /**
     * Setter for PartDescription
     * 
     * @param partDescription Model for part attributes
     */
    public void setPartDescription(PartAttribute partDescription) {
        PartDescription = partDescription;
    }

    /**
     * Getter for hasOwnerBrand
     * 
     * @return Part Attribute
     */
    public PartAttribute getHasOwnerBrand() {
        return hasOwnerBrand;
    }

    /**
     * Setter for hasOwnerBrand
     * 
     * @param hasOwnerBrand Model for part attributes
     */
    public void setHasOwnerBrand(PartAttribute hasOwnerBrand) {
        this.hasOwnerBrand = hasOwnerBrand;
    }

    /**
     * Getter for type
     * 
     * @return Part Attribute
     */
    public PartAttribute getType() {
        return type;
    }

    /**
     * Setter for type
     * 
     * @param type Model for part attributes
     */
    public void setType(PartAttribute type) {
        this.type = type;
    }

    /**
     * Getter for partId
     * 
     * @return Part Attribute
     */
    public PartAttribute getPartId() {
        return PartId;
    }

    /**
     * Setter for PartId
     * 
     * @param partId Model for part attributes
     */
    public void setPartId(PartAttribute partId) {
        PartId = partId;
    }

    /**
     * Type/value pair for one part property. Both strings are null until set, and the setters do
     * not check them.
     */
    public static class PartAttribute {

        public String type;
        public String value;

        /**
         * Getter for type
         * 
         * @return type of part property
         */
        public String getType() {
            return type;
        }

        /**
         * Setter for type of part
         * 
         * @param type type of part property
         */
        public void setType(String type) {
            this.type = type;
        }

        /**
         * Getter for value
         * 
         * @return value of part property
         */
        public String getValue() {
            return value;
        }

        /**
         * Setter for value
         * 
         * @param value value of part
         */
        public void setValue(String value) {
            this.value = value;
        }

    }

}
