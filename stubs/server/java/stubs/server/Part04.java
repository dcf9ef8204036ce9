// Part 04 (homework question kinds) handlers of the stand-in server: the pages of homework N are
// data/_homework/N.json when there is one, else the path's plain data file.
package stubs.server;

final class Part04 {
    private Part04() {
    }

    static Object homeworkQuestions(StandInServer.Call call, StandInServer s) {
        Object one = s.data("_homework/" + call.p("homeworkId") + ".json");
        return one != null ? one : StandInServer.read(s.dataFile(call.host, call.path));
    }
}
