/*
 * Keeps notification topic subscriptions in the default Realm, each holding a topic name plus
 * permanent and active flags. One Add builds the record from a JSON object using the keys in
 * jsonKeys, and the other builds it from plain arguments. Both Add methods and remove open the
 * default instance, run one transaction, swallow any exception and close the instance in finally.
 * Lookups match on the literal field names topic_name and is_permanent, so those fields must keep
 * their names.
 */
package com.sky.skyplus.data.model.Database;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

import io.realm.RealmObject;

/**
 * Modelo de datos para las suscripciones a topics de notificaciones
 */
public class NotificationTopicSubscription extends RealmObject {


    /**
     * Keys read from the incoming JSON; their values equal the stored field names, but the queries
     * below use their own string literals.
     */
    public static class jsonKeys {
        public static String topicName = "topic_name";
        public static String isPermanent = "is_permanent";
        public static String isActive = "is_active";
    }

    public String topic_name;

    public boolean is_permanent;

    public boolean is_active;

    public String getTopicName() {
        return topic_name;
    }

    public void setTopicName(String topicName) {
        this.topic_name = topicName;
    }

    public boolean isPermanent() {
        return is_permanent;
    }

    public void setPermanent(boolean permanent) {
        this.is_permanent = permanent;
    }

    public boolean isActive() {
        return is_active;
    }

    public void setActive(boolean active) {
        this.is_active = active;
    }

    /**
     * topic_name is read with getString, so a missing key throws JSONException inside the
     * transaction; it is caught, and the transaction commits with nothing stored. Both flags
     * default to false when absent, e.g. {"topic_name":"news"} stores news as not permanent and
     * not active.
     */
    public static void Add(final JSONObject jObject){

        Realm realm = null;

        try {

            realm = Realm.getDefaultInstance();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    try {

                        NotificationTopicSubscription subscription = new NotificationTopicSubscription();
                        subscription.setTopicName(jObject.getString(NotificationTopicSubscription.jsonKeys.topicName));
                        subscription.setPermanent(jObject.optBoolean(NotificationTopicSubscription.jsonKeys.isPermanent, false));
                        subscription.setActive(jObject.optBoolean(NotificationTopicSubscription.jsonKeys.isActive, false));

                        // No existing entry is checked, so adding the same topic twice stores two
                        // records.
                        realm.copyToRealm(subscription);

                    } catch (JSONException e) {
                        // Without a topic name nothing is stored
                    }
                }
            });

        }
        catch (Exception e){
            // Errors are ignored; the instance is still closed below
        }
        finally {

            if(realm != null)
                realm.close();
        }
    }

    /**
     * An exception thrown inside execute makes Realm cancel the transaction, and the outer catch
     * then swallows it.
     */
    public static void Add(String topicName, boolean isPermanent, boolean isActive) {

        Realm realm = null;

        try {

            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    NotificationTopicSubscription subscription = new NotificationTopicSubscription();
                    subscription.setTopicName(topicName);
                    subscription.setPermanent(isPermanent);
                    subscription.setActive(isActive);

                    realm.copyToRealm(subscription);
                }
            });

        }
        catch (Exception e){
            // Errors are ignored; the instance is still closed below
        }
        finally {

            if(realm != null)
                realm.close();
        }
    }

    /**
     * Deletes the first record whose topic_name matches, so with duplicates each call removes one
     * record; an unknown name leaves the store unchanged.
     */
    public static void remove(String topicName) {

        Realm realm = null;

        try {

            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // The matching entry is looked up and deleted when found
                    NotificationTopicSubscription subscription = realm.where(NotificationTopicSubscription.class).equalTo("topic_name", topicName).findFirst();
                    if (subscription != null)
                        subscription.deleteFromRealm();
                }
            });
        }
        catch (Exception e){
            // Errors are ignored; the instance is still closed below
        }
        finally {

            if(realm != null)
                realm.close();
        }
    }

    /**
     * Returns the first record matching both name and flag, or null when none does; the result
     * belongs to the default instance obtained on this line.
     */
    public static NotificationTopicSubscription getTopicSubscriptionWithName(String topicName, boolean isPermanent) {

        return Realm.getDefaultInstance().where(NotificationTopicSubscription.class).equalTo("topic_name", topicName).equalTo("is_permanent", isPermanent).findFirst();
    }
}
