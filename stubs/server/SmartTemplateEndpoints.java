// Stand-in for the smart template endpoint of the app's REST server (see StandInServer): the
// company's smart templates (GET 1.2/templates), each with an empty opener, closer and scene list
// for every orientation, named by the names it is started with.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SmartTemplateEndpoints implements StandInServer.Endpoints {

    private final List<Map<String, Object>> templates = new ArrayList<>();

    public SmartTemplateEndpoints(String... names) {
        int n = 1;
        for (String name : names) {
            Map<String, Object> template = new LinkedHashMap<>();
            template.put("id", String.format("%024x", n++));
            template.put("permission", Collections.emptyList());
            template.put("isDefault", false);
            template.put("name", name);
            template.put("title", name);
            template.put("description", "");
            template.put("assignedToCompanies", Collections.emptyList());
            template.put("assignedToUsers", Collections.emptyList());
            template.put("logos", Collections.emptyMap());
            template.put("opener", Collections.emptyMap());
            template.put("closer", Collections.emptyMap());
            template.put("scenes", Collections.emptyList());
            templates.add(template);
        }
    }

    @Override
    public void register(StandInServer server) {
        server.route("GET", "1.2/templates", call -> StandInServer.Reply.json(200, Collections.singletonMap("content", templates)));
    }
}
