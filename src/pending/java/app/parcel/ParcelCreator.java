/*
 * Rebuilds many Parcelable types from a Parcel through one creator class, picking the branch by
 * the type number fixed at construction. createFromParcel and newArray switch on the same numbers,
 * so a number must select the same class in both. Branches 0 to 17 read plain Parcel values in a
 * fixed order or hand the parcel to a constructor. Branches from 18 read SafeParcelReader's tagged
 * format. Several tagged branches rebuild nested objects through other classes' CREATORs, so one
 * parcel can hold a user inside a session inside a group.
 */
package app.parcel;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import auth.ParcelableFourStringState;
import auth.ParcelableStringHolder;
import auth.ParcelableStringPair;
import auth.ParcelableTimedItem;
import auth.ParcelableTypedItem;
import auth.ParcelableTypedLink;

import authstate.ParcelableGroupState;
import authstate.ParcelableItemLists;
import authstate.ParcelableSessionState;
import authstate.ParcelableTimestamps;
import authstate.ParcelableTitledState;
import authstate.ParcelableUser;
import authstate.ParcelableUserInfo;
import authstate.ParcelableUserSession;

import checks.ParcelChecks;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzafm;
import com.google.android.gms.internal.firebase_auth_api.zzafp;
import com.google.android.material.datepicker.p_2;

import flags.ParcelableFlagHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import savedstate.ParcelableFlagState;
import savedstate.ParcelableIntState;

import values.ParcelableFloatState;
import values.ParcelableIntHolder;
import values.ParcelableLongHolder;

public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray; 0 to 28 have their own cases, and
     * every other value, negative ones included, goes to the ParcelableTimedItem default.
     */
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each plain branch must consume the parcel in exactly the order its writer produced,
        // because Parcel reads are positional; reading one value out of order shifts every later
        // read.
        switch (this.type) {
            case 0:
                ParcelChecks.checkParameterNotNull(parcel, "parcel");
                // Java evaluates arguments left to right, so the result code is read before the
                // presence int. A nonzero presence int means an Intent follows and is read with
                // Intent.CREATOR. For example, the ints 5 then 0 give ActivityResult(5, null).
                return new ActivityResult(parcel.readInt(), parcel.readInt() != 0 ? Intent.CREATOR.createFromParcel(parcel) : null);
            case 1:
                ParcelChecks.checkParameterNotNull(parcel, "inParcel");
                // The IntentSender is read with its own class loader and passed through
                // ParcelChecks.checkNotNull before the cast. The Intent read next may come back
                // null.
                Parcelable sender = parcel.readParcelable(IntentSender.class.getClassLoader());
                ParcelChecks.checkNotNull(sender);
                // After the Intent, the two ints are read left to right and go to the constructor
                // in that order.
                return new IntentSenderRequest((IntentSender) sender, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 2:
                // The constructor gets the parcel first and the flag byte is read only after it
                // returns, so in the stream the byte comes after whatever the constructor
                // consumes. Any nonzero byte counts as true.
                ParcelableFlagHolder flagHolder = new ParcelableFlagHolder(parcel);
                flagHolder.flag = parcel.readByte() != 0;
                return flagHolder;
            case 3:
                return new numbers.ParcelableIntValue(parcel.readInt());
            case 4:
                return new ParcelableFloatState(parcel.readFloat());
            case 5:
                return new ParcelableIntHolder(parcel.readInt());
            case 6:
                return new ParcelableLongHolder(parcel.readLong());
            case 7:
                // The same pattern as the flag holder: the constructor reads its part of the
                // parcel first, then the count int is read.
                counter.ParcelableCountState countState = new counter.ParcelableCountState(parcel);
                countState.count = parcel.readInt();
                return countState;
            case 8:
                ParcelChecks.checkParameterNotNull(parcel, "inParcel");
                // All parsing happens in the ParcelableReader constructor, after a null check on
                // the parcel.
                return new reader.ParcelableReader(parcel);
            case 9:
                savedstate.ParcelableFlagState flagState = new savedstate.ParcelableFlagState();
                flagState.first = parcel.readInt();
                flagState.second = parcel.readInt();
                // The flag travels as an int and only exactly 1 reads as true, so 2 gives false
                // here, unlike the byte test in branch 2.
                flagState.flag = parcel.readInt() == 1;
                return flagState;
            case 10:
                ParcelableIntState intState = new ParcelableIntState();
                intState.first = parcel.readInt();
                intState.second = parcel.readInt();
                intState.flag = parcel.readInt() == 1;
                // The count sizes the array that readIntArray fills. With a count of 0 or less
                // nothing more is read and values is not assigned.
                int valueCount = parcel.readInt();
                if (valueCount > 0) {
                    int[] values = new int[valueCount];
                    parcel.readIntArray(values);
                    intState.values = values;
                }
                return intState;
            case 11:
                savedstate.ParcelableIntArrayState arrayState = new savedstate.ParcelableIntArrayState();
                arrayState.first = parcel.readInt();
                arrayState.second = parcel.readInt();
                // The counts are stored even when they are 0 or less. Each array follows its own
                // count and is read only for a positive count, so the two arrays come first, then
                // three int flags where only 1 means true.
                int firstCount = parcel.readInt();
                arrayState.firstCount = firstCount;
                if (firstCount > 0) {
                    int[] firstValues = new int[firstCount];
                    parcel.readIntArray(firstValues);
                    arrayState.firstValues = firstValues;
                }
                int secondCount = parcel.readInt();
                arrayState.secondCount = secondCount;
                if (secondCount > 0) {
                    int[] secondValues = new int[secondCount];
                    parcel.readIntArray(secondValues);
                    arrayState.secondValues = secondValues;
                }
                arrayState.firstFlag = parcel.readInt() == 1;
                arrayState.secondFlag = parcel.readInt() == 1;
                arrayState.thirdFlag = parcel.readInt() == 1;
                // Uses ParcelableIntState's class loader so list entries of that type can be
                // rebuilt.
                arrayState.items = parcel.readArrayList(ParcelableIntState.class.getClassLoader());
                return arrayState;
            case 12:
                // ParcelImpl parses the rest of the parcel itself.
                return new ParcelImpl(parcel);
            case 13:
                // The name must be present, then comes a count of key/value string pairs, each
                // string passed through ParcelChecks.checkNotNull.
                String name = parcel.readString();
                ParcelChecks.checkNotNull(name);
                int entryCount = parcel.readInt();
                // The count is used as the initial capacity, and LinkedHashMap rejects a negative
                // capacity with IllegalArgumentException. LinkedHashMap keeps insertion order, so
                // the map iterates in parcel order.
                Map entries = new LinkedHashMap(entryCount);
                for (int index = 0; index < entryCount; index++) {
                    String entryKey = parcel.readString();
                    ParcelChecks.checkNotNull(entryKey);
                    String entryValue = parcel.readString();
                    ParcelChecks.checkNotNull(entryValue);
                    // A repeated key replaces the earlier value but keeps its first position. For
                    // example, a=1, b=2, a=3 gives {a=3, b=2}.
                    entries.put(entryKey, entryValue);
                }
                return new maps.ParcelableStringMap(name, entries);
            case 14:
                // Three p_2 values and one b_2 are read in this order.
                p_2 first = (p_2) parcel.readParcelable(p_2.class.getClassLoader());
                p_2 second = (p_2) parcel.readParcelable(p_2.class.getClassLoader());
                p_2 third = (p_2) parcel.readParcelable(p_2.class.getClassLoader());
                com.google.android.material.datepicker.b_2 extra = (com.google.android.material.datepicker.b_2) parcel.readParcelable(com.google.android.material.datepicker.b_2.class.getClassLoader());
                // The constructor takes the b_2 value third and the third p_2 last, which is not
                // the order they were read in.
                return new com.google.android.material.datepicker.c_2(first, second, extra, third);
            case 15:
                return new com.google.android.material.datepicker.e_2(parcel.readLong());
            case 16:
                // The two ints are read left to right and passed to p_2.a in that order.
                return com.google.android.material.datepicker.p_2.a(parcel.readInt(), parcel.readInt());
            case 17:
                // The g_2 constructor reads its own fields from the parcel.
                return new com.google.android.material.timepicker.g_2(parcel);
            case 18:
                // validateObjectHeader reads the object header and returns the position where the
                // object ends. The loop reads one tagged field per pass until that position, so
                // fields may come in any order. A field that never appears keeps its null or false
                // start value.
                int infoEnd = SafeParcelReader.validateObjectHeader(parcel);
                String infoFirst = null;
                String infoSecond = null;
                String infoThird = null;
                String infoFourth = null;
                String infoFifth = null;
                String infoSixth = null;
                String infoSeventh = null;
                boolean infoFlag = false;
                while (parcel.dataPosition() < infoEnd) {
                    int infoHeader = SafeParcelReader.readHeader(parcel);
                    // Field ids do not follow the variable names: id 3 goes to infoFifth, id 4 to
                    // infoFourth, id 5 to infoThird and id 8 to infoSeventh. With the constructor
                    // order below, id 5's string is the third argument, id 3's the fifth, and id
                    // 8's comes last, after the flag.
                    switch (SafeParcelReader.getFieldId(infoHeader)) {
                        case 1:
                            infoFirst = SafeParcelReader.createString(parcel, infoHeader);
                            break;
                        case 2:
                            infoSecond = SafeParcelReader.createString(parcel, infoHeader);
                            break;
                        case 3:
                            infoFifth = SafeParcelReader.createString(parcel, infoHeader);
                            break;
                        case 4:
                            infoFourth = SafeParcelReader.createString(parcel, infoHeader);
                            break;
                        case 5:
                            infoThird = SafeParcelReader.createString(parcel, infoHeader);
                            break;
                        case 6:
                            infoSixth = SafeParcelReader.createString(parcel, infoHeader);
                            break;
                        case 7:
                            infoFlag = SafeParcelReader.readBoolean(parcel, infoHeader);
                            break;
                        case 8:
                            infoSeventh = SafeParcelReader.createString(parcel, infoHeader);
                            break;
                        default:
                            // An unknown id is skipped by the size in its header, so extra fields
                            // a writer adds still let the known ones parse.
                            SafeParcelReader.skipUnknownField(parcel, infoHeader);
                            break;
                    }
                }
                // Checks that reading stopped exactly at the object's end; SafeParcelReader throws
                // if a field ran past it.
                SafeParcelReader.ensureAtEnd(parcel, infoEnd);
                return new ParcelableUserInfo(infoFirst, infoSecond, infoThird, infoFourth, infoFifth, infoSixth, infoFlag, infoSeventh);
            case 19:
                int userEnd = SafeParcelReader.validateObjectHeader(parcel);
                zzafm token = null;
                ParcelableUserInfo primaryInfo = null;
                String userFirst = null;
                String userSecond = null;
                ArrayList infos = null;
                ArrayList stringList = null;
                String userLabel = null;
                Boolean optionalFlag = null;
                ParcelableTimestamps timestamps = null;
                ParcelableTypedLink userLink = null;
                ParcelableItemLists itemLists = null;
                ArrayList extraItems = null;
                boolean userFlag = false;
                while (parcel.dataPosition() < userEnd) {
                    int userHeader = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(userHeader)) {
                        case 1:
                            // Each nested object carries its own header, so its CREATOR reads
                            // exactly its own bytes. ParcelableUserInfo is the type 18 layout.
                            token = SafeParcelReader.createParcelable(parcel, userHeader, zzafm.CREATOR);
                            break;
                        case 2:
                            primaryInfo = SafeParcelReader.createParcelable(parcel, userHeader, ParcelableUserInfo.CREATOR);
                            break;
                        case 3:
                            userFirst = SafeParcelReader.createString(parcel, userHeader);
                            break;
                        case 4:
                            userSecond = SafeParcelReader.createString(parcel, userHeader);
                            break;
                        case 5:
                            infos = SafeParcelReader.createTypedList(parcel, userHeader, ParcelableUserInfo.CREATOR);
                            break;
                        case 6:
                            stringList = SafeParcelReader.createStringList(parcel, userHeader);
                            break;
                        case 7:
                            userLabel = SafeParcelReader.createString(parcel, userHeader);
                            break;
                        case 8:
                            // A Boolean object, so an absent field stays null and stays distinct
                            // from false, whereas userFlag defaults to false.
                            optionalFlag = SafeParcelReader.readBooleanObject(parcel, userHeader);
                            break;
                        case 9:
                            timestamps = SafeParcelReader.createParcelable(parcel, userHeader, ParcelableTimestamps.CREATOR);
                            break;
                        case 10:
                            userFlag = SafeParcelReader.readBoolean(parcel, userHeader);
                            break;
                        case 11:
                            userLink = SafeParcelReader.createParcelable(parcel, userHeader, ParcelableTypedLink.CREATOR);
                            break;
                        case 12:
                            itemLists = SafeParcelReader.createParcelable(parcel, userHeader, ParcelableItemLists.CREATOR);
                            break;
                        case 13:
                            extraItems = SafeParcelReader.createTypedList(parcel, userHeader, zzafp.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, userHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, userEnd);
                // Fields are assigned only after the whole object has been read, so the order of
                // tags in the parcel does not matter.
                ParcelableUser user = new ParcelableUser();
                user.token = token;
                user.primaryInfo = primaryInfo;
                user.firstText = userFirst;
                user.secondText = userSecond;
                user.infos = infos;
                user.strings = stringList;
                user.label = userLabel;
                user.optionalFlag = optionalFlag;
                user.timestamps = timestamps;
                user.flag = userFlag;
                user.link = userLink;
                user.itemLists = itemLists;
                user.extraItems = extraItems;
                return user;
            case 20:
                int timestampsEnd = SafeParcelReader.validateObjectHeader(parcel);
                // Times default to 0 when the field is absent; id 1 fills firstTime, id 2
                // secondTime, and other ids are skipped.
                long firstTime = 0;
                long secondTime = 0;
                while (parcel.dataPosition() < timestampsEnd) {
                    int timestampsHeader = SafeParcelReader.readHeader(parcel);
                    int timestampsField = SafeParcelReader.getFieldId(timestampsHeader);
                    if (timestampsField != 1) {
                        if (timestampsField != 2) {
                            SafeParcelReader.skipUnknownField(parcel, timestampsHeader);
                        } else {
                            secondTime = SafeParcelReader.readLong(parcel, timestampsHeader);
                        }
                    } else {
                        firstTime = SafeParcelReader.readLong(parcel, timestampsHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, timestampsEnd);
                return new ParcelableTimestamps(firstTime, secondTime);
            case 21:
                // A session nests a ParcelableSessionState (type 22 layout) and a ParcelableUser
                // (type 19 layout) next to two typed lists, a string and a link.
                int sessionEnd = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList sessionTimedItems = null;
                ParcelableSessionState sessionState = null;
                String sessionText = null;
                ParcelableTypedLink sessionLink = null;
                ParcelableUser sessionUser = null;
                ArrayList sessionTypedItems = null;
                while (parcel.dataPosition() < sessionEnd) {
                    int sessionHeader = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(sessionHeader)) {
                        case 1:
                            sessionTimedItems = SafeParcelReader.createTypedList(parcel, sessionHeader, ParcelableTimedItem.CREATOR);
                            break;
                        case 2:
                            sessionState = SafeParcelReader.createParcelable(parcel, sessionHeader, ParcelableSessionState.CREATOR);
                            break;
                        case 3:
                            sessionText = SafeParcelReader.createString(parcel, sessionHeader);
                            break;
                        case 4:
                            sessionLink = SafeParcelReader.createParcelable(parcel, sessionHeader, ParcelableTypedLink.CREATOR);
                            break;
                        case 5:
                            sessionUser = SafeParcelReader.createParcelable(parcel, sessionHeader, ParcelableUser.CREATOR);
                            break;
                        case 6:
                            sessionTypedItems = SafeParcelReader.createTypedList(parcel, sessionHeader, ParcelableTypedItem.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, sessionHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, sessionEnd);
                return new ParcelableUserSession(sessionTimedItems, sessionState, sessionText, sessionLink, sessionUser, sessionTypedItems);
            case 22:
                int stateEnd = SafeParcelReader.validateObjectHeader(parcel);
                String stateFirst = null;
                String stateSecond = null;
                ArrayList stateTimedItems = null;
                ArrayList stateTypedItems = null;
                ParcelableUser stateUser = null;
                while (parcel.dataPosition() < stateEnd) {
                    int stateHeader = SafeParcelReader.readHeader(parcel);
                    int stateField = SafeParcelReader.getFieldId(stateHeader);
                    // Ids 1 to 4 match in turn. Any other id except 5 is skipped, and id 5 falls
                    // through to the final else that reads the user.
                    if (stateField == 1) {
                        stateFirst = SafeParcelReader.createString(parcel, stateHeader);
                    } else if (stateField == 2) {
                        stateSecond = SafeParcelReader.createString(parcel, stateHeader);
                    } else if (stateField == 3) {
                        stateTimedItems = SafeParcelReader.createTypedList(parcel, stateHeader, ParcelableTimedItem.CREATOR);
                    } else if (stateField == 4) {
                        stateTypedItems = SafeParcelReader.createTypedList(parcel, stateHeader, ParcelableTypedItem.CREATOR);
                    } else if (stateField != 5) {
                        SafeParcelReader.skipUnknownField(parcel, stateHeader);
                    } else {
                        stateUser = SafeParcelReader.createParcelable(parcel, stateHeader, ParcelableUser.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, stateEnd);
                ParcelableSessionState newSessionState = new ParcelableSessionState();
                newSessionState.firstText = stateFirst;
                newSessionState.secondText = stateSecond;
                newSessionState.timedItems = stateTimedItems;
                newSessionState.typedItems = stateTypedItems;
                newSessionState.user = stateUser;
                return newSessionState;
            case 23:
                int listsEnd = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList timedItems = null;
                ArrayList typedItems = null;
                while (parcel.dataPosition() < listsEnd) {
                    int listsHeader = SafeParcelReader.readHeader(parcel);
                    int listsField = SafeParcelReader.getFieldId(listsHeader);
                    // Id 1 fills the timed list and id 2 the typed list; any other id is skipped.
                    if (listsField != 1) {
                        if (listsField != 2) {
                            SafeParcelReader.skipUnknownField(parcel, listsHeader);
                        } else {
                            typedItems = SafeParcelReader.createTypedList(parcel, listsHeader, ParcelableTypedItem.CREATOR);
                        }
                    } else {
                        timedItems = SafeParcelReader.createTypedList(parcel, listsHeader, ParcelableTimedItem.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, listsEnd);
                return new ParcelableItemLists(timedItems, typedItems);
            case 24:
                int titledEnd = SafeParcelReader.validateObjectHeader(parcel);
                String titledFirst = null;
                String titledSecond = null;
                boolean titledFlag = false;
                while (parcel.dataPosition() < titledEnd) {
                    int titledHeader = SafeParcelReader.readHeader(parcel);
                    int titledField = SafeParcelReader.getFieldId(titledHeader);
                    // Ids 1 and 2 are strings, id 3 is the flag, and other ids are skipped.
                    if (titledField == 1) {
                        titledFirst = SafeParcelReader.createString(parcel, titledHeader);
                    } else if (titledField == 2) {
                        titledSecond = SafeParcelReader.createString(parcel, titledHeader);
                    } else if (titledField != 3) {
                        SafeParcelReader.skipUnknownField(parcel, titledHeader);
                    } else {
                        titledFlag = SafeParcelReader.readBoolean(parcel, titledHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, titledEnd);
                return new ParcelableTitledState(titledFirst, titledSecond, titledFlag);
            case 25:
                int groupEnd = SafeParcelReader.validateObjectHeader(parcel);
                ParcelableUser groupUser = null;
                ParcelableTitledState titledState = null;
                ParcelableTypedLink groupLink = null;
                while (parcel.dataPosition() < groupEnd) {
                    int groupHeader = SafeParcelReader.readHeader(parcel);
                    int groupField = SafeParcelReader.getFieldId(groupHeader);
                    // Id 1 is a user (type 19 layout), id 2 a titled state (type 24 layout), id 3
                    // a link.
                    if (groupField == 1) {
                        groupUser = SafeParcelReader.createParcelable(parcel, groupHeader, ParcelableUser.CREATOR);
                    } else if (groupField == 2) {
                        titledState = SafeParcelReader.createParcelable(parcel, groupHeader, ParcelableTitledState.CREATOR);
                    } else if (groupField != 3) {
                        SafeParcelReader.skipUnknownField(parcel, groupHeader);
                    } else {
                        groupLink = SafeParcelReader.createParcelable(parcel, groupHeader, ParcelableTypedLink.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, groupEnd);
                ParcelableGroupState groupState = new ParcelableGroupState();
                groupState.user = groupUser;
                groupState.titledState = titledState;
                groupState.link = groupLink;
                return groupState;
            case 26:
                int holderEnd = SafeParcelReader.validateObjectHeader(parcel);
                String holderText = null;
                while (parcel.dataPosition() < holderEnd) {
                    int holderHeader = SafeParcelReader.readHeader(parcel);
                    // Only id 1 is read; every other id is skipped, so holderText stays null if id
                    // 1 is absent.
                    if (SafeParcelReader.getFieldId(holderHeader) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, holderHeader);
                    } else {
                        holderText = SafeParcelReader.createString(parcel, holderHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, holderEnd);
                return new ParcelableStringHolder(holderText);
            case 27:
                int pairEnd = SafeParcelReader.validateObjectHeader(parcel);
                String pairFirst = null;
                String pairSecond = null;
                while (parcel.dataPosition() < pairEnd) {
                    int pairHeader = SafeParcelReader.readHeader(parcel);
                    int pairField = SafeParcelReader.getFieldId(pairHeader);
                    // Id 1 fills pairFirst and id 2 pairSecond; other ids are skipped.
                    if (pairField == 1) {
                        pairFirst = SafeParcelReader.createString(parcel, pairHeader);
                    } else if (pairField != 2) {
                        SafeParcelReader.skipUnknownField(parcel, pairHeader);
                    } else {
                        pairSecond = SafeParcelReader.createString(parcel, pairHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, pairEnd);
                return new ParcelableStringPair(pairFirst, pairSecond);
            case 28:
                int fourEnd = SafeParcelReader.validateObjectHeader(parcel);
                String fourFirst = null;
                String fourSecond = null;
                String fourFourth = null;
                String fourThird = null;
                boolean fourFlag = false;
                while (parcel.dataPosition() < fourEnd) {
                    int fourHeader = SafeParcelReader.readHeader(parcel);
                    int fourField = SafeParcelReader.getFieldId(fourHeader);
                    // Id 1 fills fourFirst, 2 fourSecond, 4 fourThird, 5 the flag and 6
                    // fourFourth. Id 3 is not read and is skipped like any unknown id.
                    if (fourField == 1) {
                        fourFirst = SafeParcelReader.createString(parcel, fourHeader);
                    } else if (fourField != 2) {
                        if (fourField == 4) {
                            fourThird = SafeParcelReader.createString(parcel, fourHeader);
                        } else if (fourField == 5) {
                            fourFlag = SafeParcelReader.readBoolean(parcel, fourHeader);
                        } else if (fourField != 6) {
                            SafeParcelReader.skipUnknownField(parcel, fourHeader);
                        } else {
                            fourFourth = SafeParcelReader.createString(parcel, fourHeader);
                        }
                    } else {
                        fourSecond = SafeParcelReader.createString(parcel, fourHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, fourEnd);
                // Arguments go in the order of ids 1, 2, 4, 6, then the flag from id 5.
                return new ParcelableFourStringState(fourFirst, fourSecond, fourThird, fourFourth, fourFlag);
            default:
                // Handles every type number outside 0 to 28. Ids 1, 2 and 4 are strings and id 3
                // is the long.
                int timedEnd = SafeParcelReader.validateObjectHeader(parcel);
                String timedFirst = null;
                String timedSecond = null;
                String timedThird = null;
                long timedValue = 0;
                while (parcel.dataPosition() < timedEnd) {
                    int timedHeader = SafeParcelReader.readHeader(parcel);
                    int timedField = SafeParcelReader.getFieldId(timedHeader);
                    if (timedField == 1) {
                        timedFirst = SafeParcelReader.createString(parcel, timedHeader);
                    } else if (timedField == 2) {
                        timedSecond = SafeParcelReader.createString(parcel, timedHeader);
                    } else if (timedField == 3) {
                        timedValue = SafeParcelReader.readLong(parcel, timedHeader);
                    } else if (timedField != 4) {
                        SafeParcelReader.skipUnknownField(parcel, timedHeader);
                    } else {
                        timedThird = SafeParcelReader.createString(parcel, timedHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, timedEnd);
                // The long from id 3 is the first argument, followed by the strings from ids 1, 2
                // and 4.
                return new ParcelableTimedItem(timedValue, timedFirst, timedSecond, timedThird);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Must give the same class for each type number as createFromParcel. The new array holds
        // only nulls until filled.
        switch (this.type) {
            case 0:
                return new ActivityResult[size];
            case 1:
                return new IntentSenderRequest[size];
            case 2:
                return new ParcelableFlagHolder[size];
            case 3:
                return new numbers.ParcelableIntValue[size];
            case 4:
                return new ParcelableFloatState[size];
            case 5:
                return new ParcelableIntHolder[size];
            case 6:
                return new ParcelableLongHolder[size];
            case 7:
                return new counter.ParcelableCountState[size];
            case 8:
                return new reader.ParcelableReader[size];
            case 9:
                return new savedstate.ParcelableFlagState[size];
            case 10:
                return new ParcelableIntState[size];
            case 11:
                return new savedstate.ParcelableIntArrayState[size];
            case 12:
                return new ParcelImpl[size];
            case 13:
                return new maps.ParcelableStringMap[size];
            case 14:
                return new com.google.android.material.datepicker.c_2[size];
            case 15:
                return new com.google.android.material.datepicker.e_2[size];
            case 16:
                return new p_2[size];
            case 17:
                return new com.google.android.material.timepicker.g_2[size];
            case 18:
                return new ParcelableUserInfo[size];
            case 19:
                return new ParcelableUser[size];
            case 20:
                return new ParcelableTimestamps[size];
            case 21:
                return new ParcelableUserSession[size];
            case 22:
                return new ParcelableSessionState[size];
            case 23:
                return new ParcelableItemLists[size];
            case 24:
                return new ParcelableTitledState[size];
            case 25:
                return new ParcelableGroupState[size];
            case 26:
                return new ParcelableStringHolder[size];
            case 27:
                return new ParcelableStringPair[size];
            case 28:
                return new ParcelableFourStringState[size];
            default:
                return new ParcelableTimedItem[size];
        }
    }
}
