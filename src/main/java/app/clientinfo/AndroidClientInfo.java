/*
 * Immutable value object implementing AppComponent that carries twelve device and build values,
 * created through the nested Builder. The Builder's setters store each value and return the
 * builder for chaining, and build passes all twelve to a new instance. equals compares against any
 * AppComponent through its getters. hashCode mixes the same twelve fields in the same order,
 * keeping the two consistent. No field is checked, so any getter may return null.
 */
package app.clientinfo;

final class AndroidClientInfo extends AppComponent {

    /**
     * All final and set once from the builder; nothing here rejects null.
     */
    private final Integer sdkVersion;
    private final String model;
    private final String hardware;
    private final String device;
    private final String product;
    private final String osBuild;
    private final String manufacturer;
    private final String fingerprint;
    private final String locale;
    private final String country;
    private final String mccMnc;
    private final String applicationBuild;

    /**
     * Only Builder.build calls this private constructor, passing every field in this order.
     */
    private AndroidClientInfo(final Integer sdkVersion, final String model, final String hardware,
            final String device, final String product, final String osBuild, final String manufacturer,
            final String fingerprint, final String locale, final String country, final String mccMnc,
            final String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    /**
     * Each getter returns the value given to the builder as is, null included.
     */
    @Override
    public Integer getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getHardware() {
        return hardware;
    }

    @Override
    public String getDevice() {
        return device;
    }

    @Override
    public String getProduct() {
        return product;
    }

    @Override
    public String getOsBuild() {
        return osBuild;
    }

    @Override
    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public String getFingerprint() {
        return fingerprint;
    }

    @Override
    public String getLocale() {
        return locale;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getMccMnc() {
        return mccMnc;
    }

    @Override
    public String getApplicationBuild() {
        return applicationBuild;
    }

    /**
     * Lists all twelve fields by name; a null field prints as the word null.
     */
    @Override
    public String toString() {
        return "AndroidClientInfo{sdkVersion=" + sdkVersion + ", model=" + model + ", hardware=" + hardware
                + ", device=" + device + ", product=" + product + ", osBuild=" + osBuild + ", manufacturer="
                + manufacturer + ", fingerprint=" + fingerprint + ", locale=" + locale + ", country=" + country
                + ", mccMnc=" + mccMnc + ", applicationBuild=" + applicationBuild + "}";
    }

    /**
     * Accepts any AppComponent, not just this class, and compares through the other object's
     * getters. Two nulls are equal; a null and a value are not. Example: two objects that differ
     * only in locale, "en" against null, are unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AppComponent) {
            AppComponent that = (AppComponent) o;
            // Stops at the first field that differs, checking in declaration order.
            return (sdkVersion == null ? that.getSdkVersion() == null : sdkVersion.equals(that.getSdkVersion()))
                    && (model == null ? that.getModel() == null : model.equals(that.getModel()))
                    && (hardware == null ? that.getHardware() == null : hardware.equals(that.getHardware()))
                    && (device == null ? that.getDevice() == null : device.equals(that.getDevice()))
                    && (product == null ? that.getProduct() == null : product.equals(that.getProduct()))
                    && (osBuild == null ? that.getOsBuild() == null : osBuild.equals(that.getOsBuild()))
                    && (manufacturer == null ? that.getManufacturer() == null
                            : manufacturer.equals(that.getManufacturer()))
                    && (fingerprint == null ? that.getFingerprint() == null
                            : fingerprint.equals(that.getFingerprint()))
                    && (locale == null ? that.getLocale() == null : locale.equals(that.getLocale()))
                    && (country == null ? that.getCountry() == null : country.equals(that.getCountry()))
                    && (mccMnc == null ? that.getMccMnc() == null : mccMnc.equals(that.getMccMnc()))
                    && (applicationBuild == null ? that.getApplicationBuild() == null
                            : applicationBuild.equals(that.getApplicationBuild()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply, then XOR, over the fields in equals order, with a null field adding 0; int
        // overflow wraps and is part of the mixing. Example: with only sdkVersion 30 set, h goes
        // 1, 1000003, 1000003 ^ 30, and every later step just multiplies by 1000003.
        int h = 1;
        h *= 1000003;
        h ^= sdkVersion == null ? 0 : sdkVersion.hashCode();
        h *= 1000003;
        h ^= model == null ? 0 : model.hashCode();
        h *= 1000003;
        h ^= hardware == null ? 0 : hardware.hashCode();
        h *= 1000003;
        h ^= device == null ? 0 : device.hashCode();
        h *= 1000003;
        h ^= product == null ? 0 : product.hashCode();
        h *= 1000003;
        h ^= osBuild == null ? 0 : osBuild.hashCode();
        h *= 1000003;
        h ^= manufacturer == null ? 0 : manufacturer.hashCode();
        h *= 1000003;
        h ^= fingerprint == null ? 0 : fingerprint.hashCode();
        h *= 1000003;
        h ^= locale == null ? 0 : locale.hashCode();
        h *= 1000003;
        h ^= country == null ? 0 : country.hashCode();
        h *= 1000003;
        h ^= mccMnc == null ? 0 : mccMnc.hashCode();
        h *= 1000003;
        h ^= applicationBuild == null ? 0 : applicationBuild.hashCode();
        return h;
    }

    /**
     * Mutable builder. Unset fields stay null and build never fails, so a partly filled builder
     * yields an object with null fields. Setters called after build do not change instances
     * already built.
     */
    static final class Builder extends AppComponent.AppComponentBuilder {

        private Integer sdkVersion;
        private String model;
        private String hardware;
        private String device;
        private String product;
        private String osBuild;
        private String manufacturer;
        private String fingerprint;
        private String locale;
        private String country;
        private String mccMnc;
        private String applicationBuild;

        /**
         * Each setter overwrites the earlier value, null included, and returns this for chaining.
         */
        @Override
        public AppComponent.AppComponentBuilder setSdkVersion(final Integer sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        @Override
        public AppComponent.AppComponentBuilder setModel(final String model) {
            this.model = model;
            return this;
        }

        @Override
        public AppComponent.AppComponentBuilder setHardware(final String hardware) {
            this.hardware = hardware;
            return this;
        }

        @Override
        public AppComponent.AppComponentBuilder setDevice(final String device) {
            this.device = device;
            return this;
        }

        @Override
        public AppComponent.AppComponentBuilder setProduct(final String product) {
            this.product = product;
            return this;
        }

        @Override
        public AppComponent.AppComponentBuilder setOsBuild(final String osBuild) {
            this.osBuild = osBuild;
            return this;
        }

        @Override
        public AppComponent.AppComponentBuilder setManufacturer(final String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        @Override
        public AppComponent.AppComponentBuilder setFingerprint(final String fingerprint) {
            this.fingerprint = fingerprint;
            return this;
        }

        @Override
        public AppComponent.AppComponentBuilder setLocale(final String locale) {
            this.locale = locale;
            return this;
        }

        @Override
        public AppComponent.AppComponentBuilder setCountry(final String country) {
            this.country = country;
            return this;
        }

        @Override
        public AppComponent.AppComponentBuilder setMccMnc(final String mccMnc) {
            this.mccMnc = mccMnc;
            return this;
        }

        @Override
        public AppComponent.AppComponentBuilder setApplicationBuild(final String applicationBuild) {
            this.applicationBuild = applicationBuild;
            return this;
        }

        /**
         * Fields go in by position and must match the constructor's order; adjacent String
         * parameters would accept a swap without a compile error.
         */
        @Override
        public AppComponent build() {
            return new AndroidClientInfo(sdkVersion, model, hardware, device, product, osBuild, manufacturer,
                    fingerprint, locale, country, mccMnc, applicationBuild);
        }
    }

}
