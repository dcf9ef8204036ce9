/*
 * Holds a reply with a string code, a message and a list of books. Each book has an author, a
 * sequence number and articles carrying a title, ids, raw date strings, unit counts and two
 * prices. BooksBean orders itself by squence, so Collections.sort on the book list arranges books
 * in ascending order. BooksBean and ArticlesBean implement Serializable, but the outer class does
 * not. A single book can therefore pass through Java serialization, but the whole reply cannot.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Does not implement Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException.
 */
public class PayBookListBean {

    private String code;
    private String message;
    /**
     * getBooks returns this list itself, so sorting it in place reorders this object's books.
     */
    private List<BooksBean> books;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<BooksBean> getBooks() {
        return books;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBooks(List<BooksBean> books) {
        this.books = books;
    }

    /**
     * Comparable and Serializable with no serialVersionUID, so the serial ID follows the class
     * shape and changes whenever fields change.
     */
    public static class BooksBean implements Comparable<BooksBean>, Serializable {

        private String author;
        /**
         * Spelled squence throughout; compareTo uses it as the sort key.
         */
        private int squence;
        private List<ArticlesBean> articles;

        public String getAuthor() {
            return author;
        }

        public int getSquence() {
            return squence;
        }

        public List<ArticlesBean> getArticles() {
            return articles;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setSquence(int squence) {
            this.squence = squence;
        }

        public void setArticles(List<ArticlesBean> articles) {
            this.articles = articles;
        }

        /**
         * Two books with equal squence compare as 0, so a TreeSet or TreeMap keeps only one of
         * them, even though equals still tells them apart.
         */
        @Override
        public int compareTo(BooksBean o) {
            // Subtracts the sequences: 3 against 5 gives -2, so 3 sorts first. The order holds
            // while the difference fits in an int. A null argument throws NullPointerException at
            // o.getSquence().
            return this.getSquence() - o.getSquence();
        }

        /**
         * Must be Serializable because each book holds a list of articles. Serializing a book also
         * writes the list, which must itself be serializable.
         */
        public static class ArticlesBean implements Serializable {

            private String id;
            private String author;
            private String booktitle;
            /**
             * Separate from the book's squence and not used by compareTo.
             */
            private int authorSquence;
            private String logo;
            private String lastupdaterid;
            /**
             * lastupdatedate and makedate are raw strings; nothing here parses or orders them.
             */
            private String lastupdatedate;
            private String bookdesc;
            private String makerid;
            private String makedate;
            /**
             * A plain int; any value is stored as given.
             */
            private int flag;
            /**
             * unitnum and freenum default to zero when unset.
             */
            private int unitnum;
            private int freenum;
            private String resourcesource;
            private String status;
            private String imgurl;
            /**
             * Prices are binary floats, so most decimal amounts, such as 0.1, are held only
             * approximately, and sums of several prices carry that error.
             */
            private float saleprice;
            private float originalprice;

            public String getId() {
                return id;
            }

            public String getAuthor() {
                return author;
            }

            public String getBooktitle() {
                return booktitle;
            }

            public int getAuthorSquence() {
                return authorSquence;
            }

            public String getLogo() {
                return logo;
            }

            public String getLastupdaterid() {
                return lastupdaterid;
            }

            public String getLastupdatedate() {
                return lastupdatedate;
            }

            public String getBookdesc() {
                return bookdesc;
            }

            public String getMakerid() {
                return makerid;
            }

            public String getMakedate() {
                return makedate;
            }

            public int getFlag() {
                return flag;
            }

            public int getUnitnum() {
                return unitnum;
            }

            public int getFreenum() {
                return freenum;
            }

            public String getResourcesource() {
                return resourcesource;
            }

            public String getStatus() {
                return status;
            }

            public String getImgurl() {
                return imgurl;
            }

            public float getSaleprice() {
                return saleprice;
            }

            public float getOriginalprice() {
                return originalprice;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setBooktitle(String booktitle) {
                this.booktitle = booktitle;
            }

            public void setAuthorSquence(int authorSquence) {
                this.authorSquence = authorSquence;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setLastupdaterid(String lastupdaterid) {
                this.lastupdaterid = lastupdaterid;
            }

            public void setLastupdatedate(String lastupdatedate) {
                this.lastupdatedate = lastupdatedate;
            }

            public void setBookdesc(String bookdesc) {
                this.bookdesc = bookdesc;
            }

            public void setMakerid(String makerid) {
                this.makerid = makerid;
            }

            public void setMakedate(String makedate) {
                this.makedate = makedate;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public void setUnitnum(int unitnum) {
                this.unitnum = unitnum;
            }

            public void setFreenum(int freenum) {
                this.freenum = freenum;
            }

            public void setResourcesource(String resourcesource) {
                this.resourcesource = resourcesource;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public void setSaleprice(float saleprice) {
                this.saleprice = saleprice;
            }

            public void setOriginalprice(float originalprice) {
                this.originalprice = originalprice;
            }
        }
    }

}
