/*
 * Shows file attachments in a RecyclerView with name, size and upload time and date. setListData
 * replaces the list, and onCreateViewHolder inflates item_file_attachment for each
 * FileAttachmentHolder. binData fills the row and sets two taps: the download icon calls
 * downloadFile and the whole row calls openFile. Both taps do nothing when the listener is null.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingdetailv2.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.FileAttachment;

public class FileAttachmentAdapter extends BaseRecyclerViewAdapter<FileAttachment> {
    /**
     * May be null. Both click handlers check it before calling.
     */
    private IFileAttachment listener;

    public interface IFileAttachment {
        void downloadFile(FileAttachment fileAttachment);

        void openFile(FileAttachment fileAttachment);
    }

    /**
     * Constructor
     */
    public FileAttachmentAdapter(Context context, IFileAttachment listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * set dữ liệu vào adapter
     *
     * @param listData danh sách file đính kèm
     */
    public void setListData(List<FileAttachment> listData) {
        // Replaces the whole contents rather than appending, creating mData first if needed. Any
        // exception is passed to handleException and not rethrown.
        try {
            if (this.mData == null) {
                this.mData = new ArrayList<>();
            }
            this.mData.clear();
            this.mData.addAll(listData);
            notifyDataSetChanged();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "AreaAdapter setData");
        }
    }

    /**
     * Tạo ViewHolder để binding
     */
    @Override
    public BaseViewHolder<FileAttachment> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileAttachmentHolder(mInflater.inflate(R.layout.item_file_attachment, parent, false), context);
    }

    public class FileAttachmentHolder extends BaseViewHolder<FileAttachment> {

        private TextView tvFileName, tvFileSize, tvCreateDate;
        private ImageView ivDownload;
        /**
         * Used to read the upload_file format string.
         */
        private Context context;

        public FileAttachmentHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        @Override
        public void findViewByID(View itemView) {
            tvFileName = (TextView) itemView.findViewById(R.id.tvFileName);
            tvFileSize = (TextView) itemView.findViewById(R.id.tvFileSize);
            ivDownload = itemView.findViewById(R.id.ivDownload);
            tvCreateDate = itemView.findViewById(R.id.tvCreateDate);
        }

        @Override
        public void binData(FileAttachment data, int position) {
            if (data != null) {
                try {
                    // When the name is null the name text is not set, so a recycled row keeps its
                    // previous name.
                    if (data.getFileName() != null) {
                        tvFileName.setText(data.getFileName() != null ? data.getFileName() : "");
                        String[] typeFile = data.getFileName().split(".");
                        if (typeFile.length > 0) {
                            String type = typeFile[typeFile.length - 1];
                        }
                    }
                    // getCreatedDate is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss.SSS. The
                    // result is shown as two parts, HH:mm and dd/MM/yyyy.
                    Date date = MISACommon.convertStringToDate("yyyy-MM-dd'T'HH:mm:ss.SSS", data.getCreatedDate());
                    String time = MISACommon.convertDateToString("HH:mm", date);
                    String dateString = MISACommon.convertDateToString("dd/MM/yyyy", date);
                    // upload_file gets the time as its first argument and the date as its second.
                    tvCreateDate.setText(String.format(context.getString(R.string.upload_file), time, dateString));
                    // The size is shown as stored, with no unit conversion. A value of 2.5 shows
                    // as "2.5 MB".
                    tvFileSize.setText(String.format("%s MB", String.valueOf(data.getFileSize())));
                    // The icon and the row have separate listeners: the icon downloads and the row
                    // opens.
                    ivDownload.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.downloadFile(data);
                        }
                    });
                    itemView.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.openFile(data);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
