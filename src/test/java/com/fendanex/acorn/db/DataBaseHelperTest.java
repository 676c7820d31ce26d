/*
 * Checks the database behind the repositories through the DataBaseHelper singleton. tables reads
 * the table names from sqlite_master, and the upgrade test first writes a version-1 file of the
 * same name with a plain SQLiteOpenHelper so DataBaseHelper then opens and upgrades it. The
 * repository tests save entities built from thrift objects by collection and read them back
 * through the queries the screens rely on, including the ordering, the filters and the rollback of
 * a failed replacement.
 */
package com.fendanex.acorn.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fendanex.acorn.TvHost;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.thrift.CollectionImage;
import com.fendanex.acorn.thrift.DecoCollection;
import com.fendanex.acorn.thrift.Designer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** The database the jobs keep their data in: its tables, its upgrade and the queries they rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    @Before
    public void setUp() throws Exception {
        // The style test calls this again midway to make getAll read the table instead of the list
        // it kept before.
        TvHost.resetAppStatics();
    }

    private static Set<String> tables() {
        // containsAll in the tests lets the database hold tables beyond the listed ones.
        Set<String> names = new TreeSet<>();
        try (Cursor cursor = DataBaseHelper.getInstance().getReadableDatabase()
                .rawQuery("select name from sqlite_master where type = ?", new String[] {"table"})) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    @Test
    public void aFreshInstallHasEveryTable() {
        assertTrue(tables().containsAll(Arrays.asList("api_access_status", "case_entity", "case_image", "case_product",
                "category_style", "city", "designer", "favorite_designer", "grab_mobile", "image_access_status",
                "product_comment", "product_image", "product_store", "product_taobao_store", "quotation",
                "quotation_group", "room_area_type", "style_category", "team_leader", "user_event")));
    }

    @Test
    public void anUpgradeFromVersionOneAddsTheStyleTablesAndRebuildsTheCases() {
        // Same file name and version 1, with a case table of only id and title and one row, so the
        // next open by DataBaseHelper runs its upgrade from version 1.
        SQLiteOpenHelper old = new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "acorn-tv.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table case_entity (id integer primary key, title text)");
                db.execSQL("insert into case_entity (id, title) values (?, ?)", new Object[] {1, "old"});
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Opening for writing forces onCreate; closing frees the file before the singleton opens
        // it.
        old.getWritableDatabase();
        old.close();
        assertTrue(tables().containsAll(Arrays.asList("room_area_type", "category_style", "case_entity")));
        // The old row does not survive: the case table is rebuilt, not carried over.
        assertTrue(new CaseRepository().queryAllDescRank().isEmpty());
    }

    /**
     * Each case gets two frames with ids id*10 and id*10+1, e.g. case 3 has frames 30 and 31 with
     * files f3.png and g3.png.
     */
    private static DecoCollection collection(int id, double rank, int roomType, String style, int designerId) {
        DecoCollection c = new DecoCollection();
        c.setId(id);
        c.setTitle("case " + id);
        c.setTags(new ArrayList<String>());
        c.setRankIndex(rank);
        c.setHouseTypeId(roomType);
        c.setCategoryStyle(style);
        c.setDesignerId(designerId);
        c.setImages(Arrays.asList(new CollectionImage(id * 10, "f" + id + ".png", "frame", 0, id),
                new CollectionImage(id * 10 + 1, "g" + id + ".png", "frame", 1, id)));
        return c;
    }

    /**
     * Keeps the returned order, so the assertions below also check sorting.
     */
    private static List<Integer> ids(List<CaseEntity> cases) {
        List<Integer> ids = new ArrayList<>();
        for (CaseEntity c : cases) {
            ids.add(c.getId());
        }
        return ids;
    }

    @Test
    public void casesAreReadBackByRoomTypeOrStyleWithTheirFramesAndDesigner() {
        CaseRepository repository = new CaseRepository();
        repository.createOrUpdate(Arrays.asList(new CaseEntity(collection(1, 50, 2, "北欧", 7)),
                new CaseEntity(collection(2, 90, 1, "中式", 7)), new CaseEntity(collection(3, 70, 2, "简约北欧", 8))));
        Designer designer = new Designer();
        designer.setId(7);
        designer.setName("王思远");
        new DesignerRepository().createOrUpdate(Collections.singletonList(new DesignerEntity(designer)));

        // Room type -1 and an empty style mean no filter; ranks 90, 70 and 50 give descending
        // order 2, 3, 1.
        assertEquals(Arrays.asList(2, 3, 1), ids(repository.queryByRoomAreaTypeAndStyle(-1, "")));
        // Cases 1 and 3 have room type 2; case 3 comes first with rank 70 over 50.
        assertEquals(Arrays.asList(3, 1), ids(repository.queryByRoomAreaTypeAndStyle(2, "")));
        // Case 3's style name contains case 1's style, and both match, so the style filter matches
        // by containment.
        assertEquals(Arrays.asList(3, 1), ids(repository.queryByRoomAreaTypeAndStyle(-1, "北欧")));
        // The only room-type-1 case has another style, so both filters together leave nothing.
        assertTrue(repository.queryByRoomAreaTypeAndStyle(1, "北欧").isEmpty());
        // The unknown id 9 is dropped and the repeated id 1 appears once.
        assertEquals(Arrays.asList(1, 2), ids(repository.queryByIds(Arrays.asList(1, 9, 2, 1))));
        CaseEntity first = repository.queryByRoomAreaTypeAndStyle(1, "").get(0);
        // Frames and the designer saved separately under id 7 are attached to the case read back.
        assertEquals(2, first.getFrames().size());
        assertEquals("王思远", first.getDesigner().getName());

        // No case has room type 1 and that style, so nothing is deleted; with -1 both style
        // matches, 1 and 3, go and only 2 is left.
        repository.delete(1, "北欧");
        assertEquals(Arrays.asList(2, 3, 1), ids(repository.queryAllDescRank()));
        repository.delete(-1, "北欧");
        assertEquals(Collections.singletonList(2), ids(repository.queryAllDescRank()));
    }

    @Test
    public void aFailedReplacementLeavesTheSavedRowsAndNoTransactionOpen() throws Exception {
        RoomAreaTypeRepository repository = new RoomAreaTypeRepository();
        // The first replacement saves one row; the second holds two entries with id 2, fails, and
        // must leave that row and no open transaction.
        repository.replaceStyleValue(Collections.singletonList(new RoomAreaTypeEntity(1, "一居室", "")));
        repository.replaceStyleValue(Arrays.asList(new RoomAreaTypeEntity(2, "两居室", ""), new RoomAreaTypeEntity(2, "两居室", "")));
        List<RoomAreaTypeEntity> saved = DataBaseHelper.getInstance().getDao(RoomAreaTypeEntity.class).queryForAll();
        assertEquals(1, saved.size());
        assertEquals("一居室", saved.get(0).getName());
        assertFalse(DataBaseHelper.getInstance().getWritableDatabase().inTransaction());
    }

    @Test
    public void stylesFallBackToTheBuiltInListUntilTheServerReplacesThem() throws Exception {
        // With the style table empty, getAll gives the built-in list of 12.
        assertEquals(12, CategoryStyleRepository.getAll().size());
        assertEquals("简约", CategoryStyleRepository.getAll().get(0).getName());
        new CategoryStyleRepository().replaceStyleValue(Arrays.asList(new CategoryStyleEntity(1, "北欧"), new CategoryStyleEntity(2, "中式")));
        // Each replacement swaps the whole table, so only the last one's single style remains.
        new CategoryStyleRepository().replaceStyleValue(Collections.singletonList(new CategoryStyleEntity(3, "日式")));
        TvHost.resetAppStatics();
        assertEquals("日式", CategoryStyleRepository.getAll().get(0).getName());
        assertEquals(1, CategoryStyleRepository.getAll().size());
    }
}
