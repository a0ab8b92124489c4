/*
 * Models one referral for an event as a Gson-mapped object: contact details, ticket counts, yes/no
 * answers and free text, plus fields such as the id and creation time. Callers fill it through
 * setters, chained with* methods, or the 27-argument constructor that ReferralRepository uses. The
 * list response is parsed back into it. equals and hashCode compare the same 28 fields and leave
 * out user, event, created and userStatus; toString prints every field by reflection.
 */
package com.dordezo.farol.referral;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.dordezo.farol.event.Event;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Referral {
    /**
     * eventId and the nested event are separate fields, and nothing here keeps them in step.
     */
    @SerializedName("event_id")
    private String eventId;
    @SerializedName("user")
    private User user;
    @SerializedName("event")
    private Event event;
    /**
     * Boxed types let each field stay null when unset, which is distinct from 0 or false.
     */
    @SerializedName("external_tickets")
    private Integer externalTickets;
    @SerializedName("internal_tickets")
    private Integer internalTickets;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("company")
    private String company;
    @SerializedName("industry")
    private String industry;
    @SerializedName("phone")
    private String phone;
    @SerializedName("public_company")
    private Boolean publicCompany;
    @SerializedName("rfp")
    private Boolean rfp;
    /**
     * q1 to q4 keep their JSON names unchanged.
     */
    @SerializedName("q1")
    private Boolean q1;
    @SerializedName("q2")
    private Boolean q2;
    @SerializedName("q3")
    private Boolean q3;
    @SerializedName("q4")
    private Boolean q4;
    @SerializedName("solution")
    private String solution;
    @SerializedName("function")
    private String function;
    /**
     * An Integer, not an enum; this class puts no range on it.
     */
    @SerializedName("relationship")
    private Integer relationship;
    /**
     * Held as a String, so no numeric parsing or checking happens here.
     */
    @SerializedName("total_pipeline_k")
    private String totalPipelineK;
    /**
     * The JSON keys are the single letters "a" to "f". The fields add an answer prefix, but the
     * getters and setters use the bare letters again.
     */
    @SerializedName("a")
    private Boolean answerA;
    @SerializedName("b")
    private Boolean answerB;
    @SerializedName("c")
    private Boolean answerC;
    @SerializedName("d")
    private Boolean answerD;
    @SerializedName("e")
    private Boolean answerE;
    @SerializedName("f")
    private Boolean answerF;
    /**
     * Set by the constructor and withuserId, and kept apart from the nested user object.
     */
    @SerializedName("user_id")
    private String userId;
    /**
     * Maps the "_id" key; getId, setId, equals and hashCode all use this capitalized field.
     */
    @SerializedName("_id")
    private String Id;
    /**
     * Kept as raw text; no date parsing happens in this class.
     */
    @SerializedName("created")
    private String created;
    /**
     * Starts as an empty list for objects built by the no-arg constructor. setComments,
     * withComments and the full constructor replace it and can leave it null.
     */
    @SerializedName("comments")
    private List<String> comments = new ArrayList<>();
    @SerializedName("user_status")
    private Integer userStatus;

    /**
     * Getters return fields as stored, so boxed values can be null and a caller must check before
     * unboxing.
     */
    public String getEventId() { return eventId; }

    public User getUser() { return user; }

    public Event getEvent() { return event; }

    public Integer getExternalTickets() {
        return externalTickets;
    }

    public Integer getInternalTickets() {
        return internalTickets;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getCompany() {
        return company;
    }

    public String getIndustry() {
        return industry;
    }

    public String getPhone() { return phone; }

    public Boolean getPublicCompany() {
        return publicCompany;
    }

    public Boolean getRfp() {
        return rfp;
    }

    public Boolean getQ1() {
        return q1;
    }

    public Boolean getQ2() {
        return q2;
    }

    public Boolean getQ3() {
        return q3;
    }

    public Boolean getQ4() {
        return q4;
    }

    public String getSolution() {
        return solution;
    }

    public String getFunction() {
        return function;
    }

    public Integer getRelationship() {
        return relationship;
    }

    public String getTotalPipelineK() {
        return totalPipelineK;
    }

    public Boolean getA() {
        return answerA;
    }

    public Boolean getB() {
        return answerB;
    }

    public Boolean getC() {
        return answerC;
    }

    public Boolean getD() {
        return answerD;
    }

    public Boolean getE() {
        return answerE;
    }

    public Boolean getF() {
        return answerF;
    }

    public String getUserId() {
        return userId;
    }

    public String getId() {
        return Id;
    }

    public String getCreated() { return created; }

    /**
     * Returns the live list, not a copy, so adding to it changes this referral and its hash code.
     */
    public List<String> getComments() { return comments; }

    public Integer getUserStatus() { return userStatus; }

    /**
     * Setters and with* methods write the same fields; the with* forms only add a return of this
     * for chaining.
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setUser(User user) { this.user = user; }

    public void setEvent(Event event) { this.event = event; }

    public void setExternalTickets(Integer externalTickets) {
        this.externalTickets = externalTickets;
    }

    public void setInternalTickets(Integer internalTickets) {
        this.internalTickets = internalTickets;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setPhone(String phone) { this.phone = phone; }

    public void setPublicCompany(Boolean publicCompany) {
        this.publicCompany = publicCompany;
    }

    public void setRfp(Boolean rfp) {
        this.rfp = rfp;
    }

    public void setQ1(Boolean q1) {
        this.q1 = q1;
    }

    public void setQ2(Boolean q2) {
        this.q2 = q2;
    }

    public void setQ3(Boolean q3) {
        this.q3 = q3;
    }

    public void setQ4(Boolean q4) {
        this.q4 = q4;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setRelationship(Integer relationship) {
        this.relationship = relationship;
    }

    public void setTotalPipelineK(String totalPipelineK) {
        this.totalPipelineK = totalPipelineK;
    }

    /**
     * Writes answerA; setB to setF likewise write answerB to answerF.
     */
    public void setA(Boolean a) {
        this.answerA = a;
    }

    public void setB(Boolean b) {
        this.answerB = b;
    }

    public void setC(Boolean c) {
        this.answerC = c;
    }

    public void setD(Boolean d) {
        this.answerD = d;
    }

    public void setE(Boolean e) {
        this.answerE = e;
    }

    public void setF(Boolean f) {
        this.answerF = f;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Changing the id alters equals and hashCode, so it must not change while the object sits in a
     * hash-based collection.
     */
    public void setId(String id) {
        this.Id = id;
    }

    public void setCreated(String created) { this.created = created; }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public void setComments(List<String> comments) {
        this.comments = comments;
    }

    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Gson uses this no-arg constructor when it builds the object, so the comments initializer
     * runs and every other field starts null.
     */
    public Referral() {
    }

    /**
     * Mutates and returns this same object, so a chain of with* calls builds one instance, not
     * copies.
     */
    public Referral withuserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Referral withEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public Referral withExternalTickets(Integer externalTickets) {
        this.externalTickets = externalTickets;
        return this;
    }

    public Referral withInternalTickets(Integer internalTickets) {
        this.internalTickets = internalTickets;
        return this;
    }

    public Referral withFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public Referral withLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public Referral withEmail(String email) {
        this.email = email;
        return this;
    }

    public Referral withCompany(String company) {
        this.company = company;
        return this;
    }

    public Referral withIndustry(String industry) {
        this.industry = industry;
        return this;
    }

    public Referral withPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public Referral withPublicCompany(Boolean publicCompany) {
        this.publicCompany = publicCompany;
        return this;
    }

    public Referral withRfp(Boolean rfp) {
        this.rfp = rfp;
        return this;
    }

    public Referral withQ1(Boolean q1) {
        this.q1 = q1;
        return this;
    }

    public Referral withQ2(Boolean q2) {
        this.q2 = q2;
        return this;
    }

    public Referral withQ3(Boolean q3) {
        this.q3 = q3;
        return this;
    }

    public Referral withQ4(Boolean q4) {
        this.q4 = q4;
        return this;
    }

    public Referral withFunction(String function) {
        this.function = function;
        return this;
    }

    public Referral withSolution(String solution) {
        this.solution = solution;
        return this;
    }

    public Referral withRelationship(Integer relationship) {
        this.relationship = relationship;
        return this;
    }

    public Referral withTotalPipelineK(String totalPipelineK) {
        this.totalPipelineK = totalPipelineK;
        return this;
    }

    public Referral withA(Boolean a) {
        this.answerA = a;
        return this;
    }

    public Referral withB(Boolean b) {
        this.answerB = b;
        return this;
    }

    public Referral withC(Boolean c) {
        this.answerC = c;
        return this;
    }

    public Referral withD(Boolean d) {
        this.answerD = d;
        return this;
    }

    public Referral withE(Boolean e) {
        this.answerE = e;
        return this;
    }

    public Referral withF(Boolean f) {
        this.answerF = f;
        return this;
    }

    /**
     * Like setComments, it keeps a reference to the given list.
     */
    public Referral withComments(List<String> comments) {
        this.comments = comments;
        return this;
    }

    /**
     * Arguments are positional and follow neither the field order nor the JSON order: comments
     * comes after company, the letter answers come before q1 to q4, and phone is last. Many share
     * the Boolean type, so a swap still compiles. Id, user, event, created and userStatus are not
     * set here and stay null.
     */
    public Referral(String userId,
                    String eventId,
                    Integer externalTickets,
                    Integer internalTickets,
                    String firstName,
                    String lastName,
                    String email,
                    String company,
                    List<String> comments,
                    String industry,
                    Boolean publicCompany,
                    Boolean rfp,
                    String totalPipelineK,
                    Boolean a,
                    Boolean b,
                    Boolean c,
                    Boolean d,
                    Boolean e,
                    Boolean f,
                    Boolean q1,
                    Boolean q2,
                    Boolean q3,
                    Boolean q4,
                    Integer relationship,
                    String solution,
                    String function,
                    String phone) {
        this.userId = userId;
        this.eventId = eventId;
        this.externalTickets = externalTickets;
        this.internalTickets = internalTickets;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.company = company;
        this.comments = comments;
        this.industry = industry;
        this.publicCompany = publicCompany;
        this.rfp = rfp;
        this.totalPipelineK = totalPipelineK;
        this.answerA = a;
        this.answerB = b;
        this.answerC = c;
        this.answerD = d;
        this.answerE = e;
        this.answerF = f;
        this.q1 = q1;
        this.q2 = q2;
        this.q3 = q3;
        this.q4 = q4;
        this.relationship = relationship;
        this.solution = solution;
        this.function = function;
        this.phone = phone;
    }

    /**
     * ReflectionToStringBuilder walks every field of this class, including user, event and the
     * comments list, and prints each one with its own toString.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Must list the same fields as equals; adding a field to one and not the other breaks the hash
     * contract for HashMap and HashSet.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .append(Id)
            .append(userId)
            .append(eventId)
            .append(externalTickets)
            .append(internalTickets)
            .append(firstName)
            .append(lastName)
            .append(email)
            .append(company)
            .append(comments)
            .append(industry)
            .append(publicCompany)
            .append(rfp)
            .append(totalPipelineK)
            .append(answerA)
            .append(answerB)
            .append(answerC)
            .append(answerD)
            .append(answerE)
            .append(answerF)
            .append(q1)
            .append(q2)
            .append(q3)
            .append(q4)
            .append(relationship)
            .append(solution)
            .append(function)
            .append(phone)
            .toHashCode();
    }

    /**
     * Two referrals that differ only in user, event, created or userStatus compare equal. For
     * example, a locally built referral and a parsed one with the same id and values match even
     * though only the parsed one has created set.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if ((other instanceof Referral) == false) {
            return false;
        }
        Referral rhs = ((Referral) other);
        // EqualsBuilder compares each pair with equals and treats two nulls as equal; the comments
        // lists must hold the same strings in the same order.
        return new EqualsBuilder()
            .append(Id, rhs.Id)
            .append(userId, rhs.userId)
            .append(eventId, rhs.eventId)
            .append(externalTickets, rhs.externalTickets)
            .append(internalTickets, rhs.internalTickets)
            .append(firstName, rhs.firstName)
            .append(lastName, rhs.lastName)
            .append(email, rhs.email)
            .append(company, rhs.company)
            .append(comments, rhs.comments)
            .append(industry, rhs.industry)
            .append(publicCompany, rhs.publicCompany)
            .append(rfp, rhs.rfp)
            .append(totalPipelineK, rhs.totalPipelineK)
            .append(answerA, rhs.answerA)
            .append(answerB, rhs.answerB)
            .append(answerC, rhs.answerC)
            .append(answerD, rhs.answerD)
            .append(answerE, rhs.answerE)
            .append(answerF, rhs.answerF)
            .append(q1, rhs.q1)
            .append(q2, rhs.q2)
            .append(q3, rhs.q3)
            .append(q4, rhs.q4)
            .append(relationship, rhs.relationship)
            .append(solution, rhs.solution)
            .append(function, rhs.function)
            .append(phone, rhs.phone)
            .isEquals();
    }
}
