package com.alsario.fullparttimejobs.Model;

/**
 * Membership plan: a number of job applications (post) valid for a number of months.
 */
public class MembershipPojo {
    private String id;
    private String name;
    private int post;
    private String price;
    /**
     * Only validity is public and read directly. Price stays a string, and MembershipFragment
     * parses it when paying.
     */
    public int validity;

    public MembershipPojo(String id, String name, int post, String price, int validity) {
        this.id = id;
        this.name = name;
        this.post = post;
        this.price = price;
        this.validity = validity;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPost() {
        return post;
    }

    public String getPrice() {
        return price;
    }
}
