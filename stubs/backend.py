# Stand-in for the backend services, the payment channel and the sign-in service, which cannot be had here.
# Keeps records in memory; serves 127.0.0.1:8190.
import itertools, json, random, uuid
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

tables, codes, contracts, tokens, ids = {}, {}, {}, {}, itertools.count(1)


class Refused(Exception):
    pass


def blank(value):
    return not str(value or "").strip()


def text(value):
    return value if isinstance(value, str) else json.dumps(value)


def map_param(form):
    return json.loads(form.get("map", "null")) or {}


def param(form, suffix):
    return next((json.loads(v) for k, v in form.items() if k.endswith(suffix)), None)


def find(entity, form, by_code):
    keys = ["tenantCode", entity + "Code"] if by_code else [entity + "Id"]
    return next((r for r in tables.get(entity, []) if all(text(r.get(k)) == form.get(k) for k in keys)), None)


def found(entity, form, by_code=False):
    rec = find(entity, form, by_code)
    if rec is None:
        raise Refused(entity + " not found")
    return rec


def changed(entity, rec):
    if entity == "balancelist":
        save("balancelistOp", {k: rec.get(k) for k in ("balancelistCode", "tenantCode", "dataState")})


def save(entity, rec):
    rec[entity + "Id"] = next(ids)
    rec[entity + "Code"] = rec.get(entity + "Code") or uuid.uuid4().hex
    rec["dataState"] = 0 if rec.get("dataState") is None else rec["dataState"]
    tables.setdefault(entity, []).append(rec)
    changed(entity, rec)
    return rec[entity + "Code"]


def generic(entity, method, form):
    by_code = method.endswith("ByCode")
    if method.startswith("save"):
        domain = param(form, "DomainList")
        return [save(entity, rec) for rec in domain] if domain is not None else save(entity, param(form, "Domain"))
    if method.startswith("update") and "State" in method:
        rec = found(entity, form, by_code)
        if form.get("oldDataState") is not None and form["oldDataState"] != text(rec.get("dataState")):
            raise Refused("dataState is not " + form["oldDataState"])
        rec["dataState"] = int(form["dataState"])
        rec.update(map_param(form))
    elif method.startswith("update"):
        domain = param(form, "Domain")
        rec = found(entity, {entity + "Id": text(domain.get(entity + "Id"))})
        rec.update({k: v for k, v in domain.items() if v is not None})
    elif method.startswith("get"):
        return find(entity, form, by_code)
    elif method.startswith("delete"):
        rec = found(entity, form)
        tables[entity].remove(rec)
    elif method.startswith("query") and method.endswith("Page"):
        where = {k: v for k, v in map_param(form).items() if v is not None}
        return {"list": [r for r in tables.get(entity, []) if all(text(r[k]) == text(v) for k, v in where.items() if k in r)]}
    else:
        raise Refused()
    changed(entity, rec)


def ex_user(method, form):
    tenant, data = form.get("tenantCode"), map_param(form)
    if method == "sendSaveBusUserinfoBuySendVerificationCode":
        if blank(data.get("mobile")):
            raise Refused("mobile is required")
        code = "%06d" % random.randrange(1000000)
        codes[(tenant, data["mobile"])] = code
        print("verification code for", data["mobile"], code, flush=True)
        return code
    if method == "sendSaveBusUserinfoBuyConfirmVerificationCode":
        key = (tenant, data.get("mobile"))
        if codes.get(key) != text(data.get("verificationCode")):
            raise Refused("wrong verification code")
        del codes[key]
        return None
    if method == "sendSaveBusUserinfoImmediateSignature":
        data.update(tenantCode=tenant, contractNo=uuid.uuid4().hex)
    elif method == "sendSaveBusUserinfoBuyUploadContract":
        data["contractNo"] = data.get("contractNo") or uuid.uuid4().hex
    elif method == "sendSaveBusUserinfoBuyDownloadContract":
        if (tenant, form.get("contractNo")) in contracts:
            return contracts[(tenant, form["contractNo"])]
        raise Refused("no such contract")
    else:
        raise Refused()
    contracts[(data.get("tenantCode"), data["contractNo"])] = data
    return data["contractNo"]


def channel_user_insert(form):
    data = map_param(form)
    for key in ("userinfoCode", "channelCode"):
        if blank(data.get(key)):
            return {"code": "4001", "msg": key + " is required"}
    return {"code": "0000", "merSubAcctNo": uuid.uuid4().hex[:16], "commonSubAcctNo": uuid.uuid4().hex[:16]}


def user(method, form):
    if method == "login":
        if blank(form.get("userPcode")):
            raise Refused("userPcode is required")
        token = uuid.uuid4().hex
        tokens[token] = form["userPcode"]
        return token
    if method == "getUserSession":
        return {"userPcode": tokens[form["token"]]} if form.get("token") in tokens else None
    raise Refused()


def answer(api_code, form):
    module, entity, method = (api_code.split(".") + ["", ""])[:3]
    if (module, entity) == ("busdata", "exUser"):
        return ex_user(method, form)
    if (module, entity) == ("cm", "channelUser") and method == "channelUserInsert":
        return channel_user_insert(form)
    if (module, entity) == ("um", "user"):
        return user(method, form)
    return generic(entity, method, form)


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        api_code = self.path.strip("/")
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        form = {k: v[0] for k, v in parse_qs(body).items()}
        try:
            reply = {"code": "success", "dataObj": answer(api_code, form)}
        except Refused as e:
            reply = {"code": "error", "msg": str(e) or "unknown api code: " + api_code}
        data = json.dumps(reply).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    HTTPServer(("127.0.0.1", 8190), Handler).serve_forever()
