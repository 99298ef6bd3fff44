package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Brightcove.UserDevice;

import java.util.List;

/**
 * The rows of the registered devices: a device's name and its options button, which hands the
 * button, the row's progress bar and the device to the view (rename or delete menu).
 */
public class UserDevicesAdapter extends RecyclerView.Adapter<UserDevicesAdapter.DeviceViewHolder> {

    public final AdminDevicesPresenter.AdminDevicesView view;
    public final List<UserDevice> devices;

    public UserDevicesAdapter(AdminDevicesPresenter.AdminDevicesView view, List<UserDevice> devices) {
        this.view = view;
        this.devices = devices;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewholder_item_user_device, parent, false));
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        UserDevice device = devices.get(position);
        holder.name.setText(device.getName());
        // A tagged anchor gives way to the row's progress bar while its action runs.
        holder.menu.setTag(device.getId());
        holder.menu.setOnClickListener(v -> view.onDeviceActionStarted(holder.menu, holder.progress, device));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final View menu;
        public final ProgressBar progress;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_device_name);
            menu = itemView.findViewById(R.id.iv_device_menu);
            progress = itemView.findViewById(R.id.pb_device);
        }
    }
}
