/*
 * Holds the reply to an order request: an envelope with an int code, a message and a response
 * time, wrapping a ResultBean that carries the order itself. Every field is private and reached
 * through a plain getter and setter pair, so the class keeps no rule between fields and no setter
 * checks its input. Field names match the keys in the sample above, including the casing of
 * buyUserid, so renaming a field would stop it lining up with those keys. Numbers that are never
 * set read as 0, and strings read as null.
 */
package com.ly.seventeen_shuoba.bean;

public class ResourceOrderBean {

    /**
     * code : 0
     * message : success
     * responseTime :
     * result : {"amount":0,"buyUserType":0,"buyUserid":0,"cityCode":"",
     * "cityName":"","classId":0,"className":"","coin":0,"distCode":"","distName":"","id":0,"message":"",
     * "orderNo":"","payStatus":0,"payTime":"","platform":0,"productType":0,"provinceCode":"","provinceName":"",
     * "resourceId":0,"resourceName":"","schoolId":0,"schoolName":"","studentCount":0,"system":0,"tradeState":0,
     * "unitPrice":0}
     */

    private int code;
    private String message;
    /**
     * Kept as a raw String; nothing here parses it, so any time format in it is left to the
     * caller.
     */
    private String responseTime;
    /**
     * Stays null until setResult is called, so a caller chaining getResult() into a ResultBean
     * getter must check it first.
     */
    private ResultBean result;

    /**
     * Returns 0 when no code was ever set, which is also the value the sample shows, so 0 alone
     * does not prove a code was received.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Order details. The sample gives the text fields as empty strings, but unset fields here
     * start as null, so code reading names such as cityName should handle both null and the empty
     * string.
     */
    public static class ResultBean {
        /**
         * amount : 0
         * buyUserType : 0
         * buyUserid : 0
         * cityCode :
         * cityName :
         * classId : 0
         * className :
         * coin : 0
         * distCode :
         * distName :
         * id : 0
         * message :
         * orderNo :
         * payStatus : 0
         * payTime :
         * platform : 0
         * productType : 0
         * provinceCode :
         * provinceName :
         * resourceId : 0
         * resourceName :
         * schoolId : 0
         * schoolName :
         * studentCount : 0
         * system : 0
         * tradeState : 0
         * unitPrice : 0
         */

        private double amount;
        /**
         * This and the other type and state codes, such as platform, productType, system,
         * payStatus and tradeState, are plain ints with no constants or checks, so any int is
         * accepted.
         */
        private int buyUserType;
        private int buyUserid;
        /**
         * Location is kept as code and name pairs for province, city and district; each half has
         * its own setter, so nothing keeps a code consistent with its name.
         */
        private String cityCode;
        private String cityName;
        private int classId;
        private String className;
        /**
         * coin, amount and unitPrice are doubles, so a whole-number price such as the sample's 0
         * reads back as 0.0.
         */
        private double coin;
        private String distCode;
        private String distName;
        private int id;
        /**
         * This message belongs to the order and is separate from the envelope's field of the same
         * name.
         */
        private String message;
        /**
         * The order number is a String, so a value with leading zeros such as 007 keeps them.
         */
        private String orderNo;
        private int payStatus;
        /**
         * Pay time is raw text and is not parsed here.
         */
        private String payTime;
        private int platform;
        private int productType;
        private String provinceCode;
        private String provinceName;
        private int resourceId;
        private String resourceName;
        private int schoolId;
        private String schoolName;
        /**
         * No bound is enforced, so a zero or negative count is stored as given.
         */
        private int studentCount;
        private int system;
        private int tradeState;
        private double unitPrice;

        public double getAmount() {
            return amount;
        }

        public int getBuyUserType() {
            return buyUserType;
        }

        public int getBuyUserid() {
            return buyUserid;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public int getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public double getCoin() {
            return coin;
        }

        public String getDistCode() {
            return distCode;
        }

        public String getDistName() {
            return distName;
        }

        public int getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getPlatform() {
            return platform;
        }

        public int getProductType() {
            return productType;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public int getResourceId() {
            return resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public int getSystem() {
            return system;
        }

        public int getTradeState() {
            return tradeState;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        /**
         * Stores the value as given; a negative or fractional amount is not rejected.
         */
        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setBuyUserType(int buyUserType) {
            this.buyUserType = buyUserType;
        }

        public void setBuyUserid(int buyUserid) {
            this.buyUserid = buyUserid;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setCoin(double coin) {
            this.coin = coin;
        }

        public void setDistCode(String distCode) {
            this.distCode = distCode;
        }

        public void setDistName(String distName) {
            this.distName = distName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setStudentCount(int studentCount) {
            this.studentCount = studentCount;
        }

        public void setSystem(int system) {
            this.system = system;
        }

        public void setTradeState(int tradeState) {
            this.tradeState = tradeState;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}
