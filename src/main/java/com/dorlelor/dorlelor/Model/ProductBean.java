/*
 * Holds a product response that Gson reads from JSON. The outer envelope has code, message,
 * success and a data object. That object carries one product's text fields, int flags and a list
 * of image records. Each class has a static objectFromData that parses a JSON string into that
 * class. Gson fills the fields directly, and the getters and setters are plain field access.
 */
package com.dorlelor.dorlelor.Model;

import com.google.gson.Gson;

import java.util.List;

public class ProductBean {

    /**
     * Stays 0 if the key is absent from the JSON.
     */
    private int code;
    private String message;
    /**
     * A missing key leaves false, so an incomplete body reads as unsuccessful.
     */
    private boolean success;
    /**
     * Null when the response has no data object, so callers reading product fields must check for
     * that first.
     */
    private DataBean data;

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException. A new Gson instance is built on each
     * call.
     */
    public static ProductBean objectFromData(String str) {

        return new Gson().fromJson(str, ProductBean.class);
    }

    /**
     * Returns the code as parsed; nothing here checks it against success or message.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The boolean getter uses the is prefix; Gson still reads the field named success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the nested object held by this bean as parsed.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing ProductBean instance.
     */
    public static class DataBean {

        /**
         * All ids and times are kept as strings exactly as sent; nothing here parses or checks
         * their format.
         */
        private String fId;
        private String fGoodsName;
        private String fCategroyId;
        /**
         * The price is held as text, so callers must parse it before any arithmetic.
         */
        private String fGoodsPrice;
        private String fGoodsSummary;
        private String fGoodsSpec;
        /**
         * The int fields below default to 0 when their keys are missing, which can't be told apart
         * from an explicit 0.
         */
        private int fIsHot;
        private int fIsRecommend;
        private int fIsShelf;
        private String fShelfTime;
        /**
         * The five extend fields are plain strings; nothing in this class gives them a meaning.
         */
        private String fExtendField1;
        private String fExtendField2;
        private String fExtendField3;
        private String fExtendField4;
        private String fExtendField5;
        private String fCreateTime;
        private String fCreateEmpl;
        private String fUpdateTime;
        private String fUpdateEmpl;
        private String fTimestamp;
        private int fValidaStatus;
        private String fProductConcept;
        private String fIngredients;
        private String fUseOrder;
        private String fReminder;
        private String fForPeople;
        private String fDetailIntroduction;
        private String fCategoryName;
        /**
         * A single link string at product level, separate from the per-image links in
         * fImgLinkuris.
         */
        private String fImgLinkuri;
        /**
         * Null if the key is absent and empty for an empty JSON array, so iterate only after a
         * null check.
         */
        private List<FImgLinkurisBean> fImgLinkuris;

        /**
         * Parses a product object on its own, for JSON that isn't wrapped in the code, message and
         * success envelope.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        /**
         * Getter names put a capital F after get, as in getFId for fId. Gson ignores them, so they
         * serve callers only.
         */
        public String getFId() {
            return fId;
        }

        public void setFId(String fId) {
            this.fId = fId;
        }

        public String getFGoodsName() {
            return fGoodsName;
        }

        public void setFGoodsName(String fGoodsName) {
            this.fGoodsName = fGoodsName;
        }

        public String getFCategroyId() {
            return fCategroyId;
        }

        public void setFCategroyId(String fCategroyId) {
            this.fCategroyId = fCategroyId;
        }

        public String getFGoodsPrice() {
            return fGoodsPrice;
        }

        public void setFGoodsPrice(String fGoodsPrice) {
            this.fGoodsPrice = fGoodsPrice;
        }

        public String getFGoodsSummary() {
            return fGoodsSummary;
        }

        public void setFGoodsSummary(String fGoodsSummary) {
            this.fGoodsSummary = fGoodsSummary;
        }

        public String getFGoodsSpec() {
            return fGoodsSpec;
        }

        public void setFGoodsSpec(String fGoodsSpec) {
            this.fGoodsSpec = fGoodsSpec;
        }

        public int getFIsHot() {
            return fIsHot;
        }

        public void setFIsHot(int fIsHot) {
            this.fIsHot = fIsHot;
        }

        public int getFIsRecommend() {
            return fIsRecommend;
        }

        public void setFIsRecommend(int fIsRecommend) {
            this.fIsRecommend = fIsRecommend;
        }

        public int getFIsShelf() {
            return fIsShelf;
        }

        public void setFIsShelf(int fIsShelf) {
            this.fIsShelf = fIsShelf;
        }

        public String getFShelfTime() {
            return fShelfTime;
        }

        public void setFShelfTime(String fShelfTime) {
            this.fShelfTime = fShelfTime;
        }

        public String getFExtendField1() {
            return fExtendField1;
        }

        public void setFExtendField1(String fExtendField1) {
            this.fExtendField1 = fExtendField1;
        }

        public String getFExtendField2() {
            return fExtendField2;
        }

        public void setFExtendField2(String fExtendField2) {
            this.fExtendField2 = fExtendField2;
        }

        public String getFExtendField3() {
            return fExtendField3;
        }

        public void setFExtendField3(String fExtendField3) {
            this.fExtendField3 = fExtendField3;
        }

        public String getFExtendField4() {
            return fExtendField4;
        }

        public void setFExtendField4(String fExtendField4) {
            this.fExtendField4 = fExtendField4;
        }

        public String getFExtendField5() {
            return fExtendField5;
        }

        public void setFExtendField5(String fExtendField5) {
            this.fExtendField5 = fExtendField5;
        }

        public String getFCreateTime() {
            return fCreateTime;
        }

        public void setFCreateTime(String fCreateTime) {
            this.fCreateTime = fCreateTime;
        }

        public String getFCreateEmpl() {
            return fCreateEmpl;
        }

        public void setFCreateEmpl(String fCreateEmpl) {
            this.fCreateEmpl = fCreateEmpl;
        }

        public String getFUpdateTime() {
            return fUpdateTime;
        }

        public void setFUpdateTime(String fUpdateTime) {
            this.fUpdateTime = fUpdateTime;
        }

        public String getFUpdateEmpl() {
            return fUpdateEmpl;
        }

        public void setFUpdateEmpl(String fUpdateEmpl) {
            this.fUpdateEmpl = fUpdateEmpl;
        }

        public String getFTimestamp() {
            return fTimestamp;
        }

        public void setFTimestamp(String fTimestamp) {
            this.fTimestamp = fTimestamp;
        }

        public int getFValidaStatus() {
            return fValidaStatus;
        }

        public void setFValidaStatus(int fValidaStatus) {
            this.fValidaStatus = fValidaStatus;
        }

        public String getFProductConcept() {
            return fProductConcept;
        }

        public void setFProductConcept(String fProductConcept) {
            this.fProductConcept = fProductConcept;
        }

        public String getFIngredients() {
            return fIngredients;
        }

        public void setFIngredients(String fIngredients) {
            this.fIngredients = fIngredients;
        }

        public String getFUseOrder() {
            return fUseOrder;
        }

        public void setFUseOrder(String fUseOrder) {
            this.fUseOrder = fUseOrder;
        }

        public String getFReminder() {
            return fReminder;
        }

        public void setFReminder(String fReminder) {
            this.fReminder = fReminder;
        }

        public String getFForPeople() {
            return fForPeople;
        }

        public void setFForPeople(String fForPeople) {
            this.fForPeople = fForPeople;
        }

        public String getFDetailIntroduction() {
            return fDetailIntroduction;
        }

        public void setFDetailIntroduction(String fDetailIntroduction) {
            this.fDetailIntroduction = fDetailIntroduction;
        }

        public String getFCategoryName() {
            return fCategoryName;
        }

        public void setFCategoryName(String fCategoryName) {
            this.fCategoryName = fCategoryName;
        }

        public String getFImgLinkuri() {
            return fImgLinkuri;
        }

        public void setFImgLinkuri(String fImgLinkuri) {
            this.fImgLinkuri = fImgLinkuri;
        }

        /**
         * Returns the stored list itself, so changes made through it show on this bean.
         */
        public List<FImgLinkurisBean> getFImgLinkuris() {
            return fImgLinkuris;
        }

        /**
         * Stores the given list by reference; a null argument makes getFImgLinkuris return null.
         */
        public void setFImgLinkuris(List<FImgLinkurisBean> fImgLinkuris) {
            this.fImgLinkuris = fImgLinkuris;
        }

        /**
         * One entry of the fImgLinkuris array. Like the product, it keeps every value except
         * fValidaStatus as a string.
         */
        public static class FImgLinkurisBean {
            private String fId;
            private String fGoodsId;
            private String fImgReuri;
            private String fImgAburi;
            private String fImgLinkuri;
            /**
             * The index is a string, so comparing it as text puts "10" before "9" unless it is
             * parsed first.
             */
            private String fIndex;
            private String fCreateTime;
            private String fCreateEmpl;
            private String fUpdateTime;
            private String fUpdateEmpl;
            private String fTimestamp;
            /**
             * Defaults to 0 when absent, like the product-level fValidaStatus.
             */
            private int fValidaStatus;

            /**
             * Parses a single image record; malformed JSON throws, as in the outer objectFromData.
             */
            public static FImgLinkurisBean objectFromData(String str) {

                return new Gson().fromJson(str, FImgLinkurisBean.class);
            }

            /**
             * Has the same getFId name as the product getter, but reads this image record's own
             * fId field.
             */
            public String getFId() {
                return fId;
            }

            public void setFId(String fId) {
                this.fId = fId;
            }

            public String getFGoodsId() {
                return fGoodsId;
            }

            public void setFGoodsId(String fGoodsId) {
                this.fGoodsId = fGoodsId;
            }

            public String getFImgReuri() {
                return fImgReuri;
            }

            public void setFImgReuri(String fImgReuri) {
                this.fImgReuri = fImgReuri;
            }

            public String getFImgAburi() {
                return fImgAburi;
            }

            public void setFImgAburi(String fImgAburi) {
                this.fImgAburi = fImgAburi;
            }

            /**
             * Image-level link, distinct from the product's own fImgLinkuri string.
             */
            public String getFImgLinkuri() {
                return fImgLinkuri;
            }

            public void setFImgLinkuri(String fImgLinkuri) {
                this.fImgLinkuri = fImgLinkuri;
            }

            public String getFIndex() {
                return fIndex;
            }

            public void setFIndex(String fIndex) {
                this.fIndex = fIndex;
            }

            /**
             * All time fields here are kept as unparsed strings, as at product level.
             */
            public String getFCreateTime() {
                return fCreateTime;
            }

            public void setFCreateTime(String fCreateTime) {
                this.fCreateTime = fCreateTime;
            }

            public String getFCreateEmpl() {
                return fCreateEmpl;
            }

            public void setFCreateEmpl(String fCreateEmpl) {
                this.fCreateEmpl = fCreateEmpl;
            }

            public String getFUpdateTime() {
                return fUpdateTime;
            }

            public void setFUpdateTime(String fUpdateTime) {
                this.fUpdateTime = fUpdateTime;
            }

            public String getFUpdateEmpl() {
                return fUpdateEmpl;
            }

            public void setFUpdateEmpl(String fUpdateEmpl) {
                this.fUpdateEmpl = fUpdateEmpl;
            }

            public String getFTimestamp() {
                return fTimestamp;
            }

            public void setFTimestamp(String fTimestamp) {
                this.fTimestamp = fTimestamp;
            }

            public int getFValidaStatus() {
                return fValidaStatus;
            }

            public void setFValidaStatus(int fValidaStatus) {
                this.fValidaStatus = fValidaStatus;
            }
        }
    }
}
