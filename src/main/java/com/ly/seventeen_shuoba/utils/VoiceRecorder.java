/*
 * Records 16 kHz mono 16-bit PCM from the microphone into a .pcm file on a background thread. When
 * stopped, it copies that data into a .wav file behind a 44-byte header and reports the WAV path
 * to the listener. One process-wide instance owns a single AudioRecord that is reused across
 * recordings. Calls must go prepareFiles, optionally setListener, startRecording, then
 * stopRecording. The volatile recording flag is the only signal between the caller's thread and
 * the writer thread, and both threads use the file paths that prepareFiles sets.
 */
package com.ly.seventeen_shuoba.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.ly.seventeen_shuoba.MyApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class VoiceRecorder {

    private static VoiceRecorder instance;

    private OutputStream pcmStream;

    private AudioRecord audioRecord;

    private volatile boolean recording = false;

    private Thread writeThread;

    // 音频来源：麦克风
    private static int audioSource = MediaRecorder.AudioSource.MIC;
    // 音频采样率
    private static int sampleRate = 16000;
    // 设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
    private static int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    // 音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Minimum buffer for this configuration, computed once at class load; it sizes the AudioRecord
     * buffer, each read and the copy buffer in convertPcmToWav.
     */
    private static int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

    private File pcmFile;

    public String wavPath;

    private String pcmPath;

    /**
     * Evaluated when the instance is created, so MyApplication must already exist and its external
     * cache directory must be available.
     */
    private String voiceDir = MyApplication.getInstance().getExternalCacheDir().getAbsolutePath() + "/voice/";

    private VoiceRecorder() {
        audioRecord = new AudioRecord(
                audioSource,
                sampleRate,
                channelConfig,
                audioFormat,
                bufferSize
        );
    }

    public static synchronized VoiceRecorder getInstance() {
        // Synchronized lazy creation keeps two first calls from building two AudioRecord objects.
        if (instance == null) {
            instance = new VoiceRecorder();
        }
        return instance;
    }

    /**
     * Writes every multi-byte field little-endian, low byte first. padlen fills the channel-count
     * field and channels fills the byte-rate field. The block align of 2 and 16 bits per sample
     * are fixed, which matches only mono 16-bit data.
     */
    private void writeWavHeader(FileOutputStream out, long pcmSize, long fileSize, long sampleRate, int padlen, long channels) throws IOException {
        // 写入wav文件的通用头，其余字段为固定值
        byte[] header = new byte[44];
        header[0] = 'R'; // RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        // fileSize is the RIFF chunk size: the PCM length plus 36, which is the whole file minus
        // the 8 bytes of "RIFF" and this field.
        header[4] = (byte) (fileSize & 0xff);// 数据大小
        header[5] = (byte) ((fileSize >> 8) & 0xff);
        header[6] = (byte) ((fileSize >> 16) & 0xff);
        header[7] = (byte) ((fileSize >> 24) & 0xff);
        header[8] = 'W';// WAVE
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        // 'fmt '块
        header[12] = 'f'; // 'fmt '
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        header[16] = 16; // 4 bytes: size of 'fmt ' chunk
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        header[20] = 1; // format = 1（代表pcm数据格式）
        header[21] = 0;
        header[22] = (byte) padlen;// 通道数
        header[23] = 0;
        header[24] = (byte) (sampleRate & 0xff); // 采样率，一般由音频质量决定
        header[25] = (byte) ((sampleRate >> 8) & 0xff);
        header[26] = (byte) ((sampleRate >> 16) & 0xff);
        header[27] = (byte) ((sampleRate >> 24) & 0xff);
        header[28] = (byte) (channels & 0xff);// 比特率，与上面的采样率和每个采样的大小每个声道有关
        header[29] = (byte) ((channels >> 8) & 0xff); // 每秒的平均字节数 (即 sampleRate * 2)
        header[30] = (byte) ((channels >> 16) & 0xff);
        header[31] = (byte) ((channels >> 24) & 0xff);
        header[32] = 2; // block align
        header[33] = 0;
        header[34] = 16; // 每个采样点的位数
        header[35] = 0;
        // 'data' 块
        header[36] = 'd';// data
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        header[40] = (byte) (pcmSize & 0xff);// pcm数据的大小
        header[41] = (byte) ((pcmSize >> 8) & 0xff);
        header[42] = (byte) ((pcmSize >> 16) & 0xff);
        header[43] = (byte) ((pcmSize >> 24) & 0xff);
        out.write(header, 0, 44);
    }

    public void convertPcmToWav() {
        long totalAudioLen = 0;
        long totalDataLen = 0;

        long sampleRate = VoiceRecorder.sampleRate;
        long channels = 1;
        // 16000 samples/s × 16 bits × 1 channel / 8 = 32000 bytes per second, so one second of
        // audio gives a PCM length of 32000 and a RIFF size of 32036.
        long byteRate = sampleRate * 16 * channels / 8;

        byte[] data = new byte[bufferSize];
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(pcmPath);
            out = new FileOutputStream(wavPath);
            // The size is read from the finished PCM file, so the header is written once and never
            // patched.
            totalAudioLen = in.getChannel().size();
            totalDataLen = totalAudioLen + 36;

            writeWavHeader(out, totalAudioLen, totalDataLen, sampleRate, (int) channels, byteRate);
            int len;
            while ((len = in.read(data)) != -1) {
                out.write(data, 0, len);
            }
            // The listener is told only after a stop and a complete copy; an IOException skips the
            // callback.
            if (!recording && listener != null) {
                listener.onWavReady(wavPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void prepareFiles(int classId, int studentStudyId) {
        File file = new File(voiceDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Names are the two ids joined with no separator, e.g. classId 12 and studentStudyId 3
        // give "123.pcm" and "123.wav".
        pcmFile = new File(voiceDir + classId + studentStudyId + ".pcm");
        File wavFile = new File(voiceDir + classId + studentStudyId + ".wav");
        wavPath = voiceDir + classId + studentStudyId + ".wav";
        pcmPath = voiceDir + classId + studentStudyId + ".pcm";
        // Old files are deleted and recreated empty, so a new recording never appends to an
        // earlier one.
        if (pcmFile.exists()) {
            pcmFile.delete();
        }
        if (wavFile.exists()) {
            wavFile.delete();
        }
        try {
            pcmFile.createNewFile();
            wavFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void startWriteThread() {
        writeThread = new Thread(new PcmWriteTask());
        writeThread.start();
    }

    public interface WavReadyListener {
        void onWavReady(String wavPath);
    }

    private WavReadyListener listener;

    public void setListener(WavReadyListener listener) {
        this.listener = listener;
    }

    public void startRecording() {
        // The flag is set before the thread starts so the write loop does not end at once;
        // prepareFiles must already have run so that pcmFile is set.
        recording = true;
        audioRecord.startRecording();
        startWriteThread();
    }

    public void stopRecording() {
        // Clearing the flag ends the write loop after its current read; join then waits until the
        // writer has closed the PCM file, so convertPcmToWav reads all the data.
        recording = false;
        audioRecord.stop();
        if (writeThread != null) {
            try {
                writeThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; conversion still runs on whatever was written.
                Thread.currentThread().interrupt();
            }
        }
        convertPcmToWav();
    }

    class PcmWriteTask implements Runnable {
        @Override
        public void run() {
            writePcmData();
        }
    }

    public void writePcmData() {
        byte[] audiodata = new byte[bufferSize];
        int readSize = 0;
        try {
            pcmStream = new BufferedOutputStream(new FileOutputStream(pcmFile));
            while (recording) {
                // read returns a byte count or a negative error code, and only positive counts are
                // written.
                readSize = audioRecord.read(audiodata, 0, bufferSize);
                if (readSize > 0) {
                    try {
                        pcmStream.write(audiodata, 0, readSize);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered stream flushes its last bytes to the file, which
            // convertPcmToWav relies on after the join.
            if (pcmStream != null) {
                try {
                    pcmStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
