// Stand-in for xUtils' ViewUtils (not served by any registry): the view and item-click injection
// the app's screens use, done for real by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewUtils {

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    /**
     * Sets each @ViewInject field of the handler's own class to the view with that id under view,
     * and makes each @OnItemClick method the item-click listener of the AdapterViews it names.
     */
    public static void inject(final Object handler, View view) {
        // Only @ViewInject fields and @OnItemClick methods take effect here, while xUtils also
        // handles annotations such as @ContentView, @ResInject and @OnClick.
        try {
            for (Field field : handler.getClass().getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject != null) {
                    field.setAccessible(true);
                    field.set(handler, view.findViewById(inject.value()));
                }
            }
            for (final Method method : handler.getClass().getDeclaredMethods()) {
                OnItemClick click = method.getAnnotation(OnItemClick.class);
                if (click == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : click.value()) {
                    ((AdapterView<?>) view.findViewById(id)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View item, int position, long rowId) {
                            try {
                                method.invoke(handler, parent, item, position, rowId);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
